/*
 * Reads the default display's metrics for the activity's window into a new DisplayMetrics and
 * returns it to the caller.
 */
package com.zalvaza.openmediation.common;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕工具类
 */
public class ScreenUtil {
    /**
     * The screen's DisplayMetrics: widthPixels and heightPixels.
     */
    public static DisplayMetrics getScreenMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
