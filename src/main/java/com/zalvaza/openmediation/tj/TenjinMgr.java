/*
 * Connects to Tenjin and sends named events through it, with both calls gated by the Tenjin switch
 * in OMConstants. Each method gets the SDK instance from the activity and API key on every call
 * instead of keeping one.
 */
package com.zalvaza.openmediation.tj;

import android.app.Activity;
import android.util.Log;

import com.tenjin.android.TenjinSDK;
import com.zalvaza.openmediation.sdk.OMConstants;

/**
 * Tenjin 管理类
 */
public class TenjinMgr {
    public static void initTenjin(Activity activity) {
        if (!OMConstants.tenjinSwitch)
            return;
        Log.d(OMConstants.LOGTAG, "连接Tenjin");
        TenjinSDK.getInstance(activity, OMConstants.tenjinApiKey).connect();
    }

    public static void tenjinEvent(Activity activity, String name) {
        if (!OMConstants.tenjinSwitch)
            return;
        Log.d(OMConstants.LOGTAG, "Tenjin打点:" + name);
        // Only the switch gates this, so an event is sent even if initTenjin has not run.
        TenjinSDK.getInstance(activity, OMConstants.tenjinApiKey).eventWithName(name);
    }
}
