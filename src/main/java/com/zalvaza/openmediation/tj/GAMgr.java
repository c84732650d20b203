/*
 * Initialises GameAnalytics for the activity with the configured game key and secret, and does
 * nothing when the GameAnalytics switch in OMConstants is off.
 */
package com.zalvaza.openmediation.tj;

import android.app.Activity;
import android.util.Log;

import com.gameanalytics.sdk.GameAnalytics;
import com.zalvaza.openmediation.sdk.OMConstants;

/**
 * GameAnalytics 管理类
 */
public class GAMgr {
    public static void initGameAnalytics(Activity activity) {
        if (!OMConstants.gaSwitch)
            return;
        Log.d(OMConstants.LOGTAG, "初始化GameAnalytics");
        GameAnalytics.initialize(activity, OMConstants.gaGameKey, OMConstants.gaGameSecret);
    }
}
