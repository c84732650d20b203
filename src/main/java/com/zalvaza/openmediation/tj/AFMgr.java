/*
 * Starts AppsFlyer attribution with the configured dev key, but only when the AppsFlyer switch in
 * OMConstants is on; otherwise the call does nothing.
 */
package com.zalvaza.openmediation.tj;

import android.app.Application;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.zalvaza.openmediation.sdk.OMConstants;

/**
 * AppsFlyer 管理类
 */
public class AFMgr {
    public static void initAF(Application application) {
        if (!OMConstants.afSwitch)
            return;
        Log.d(OMConstants.LOGTAG, "初始化AppsFlyer");
        AppsFlyerLib.getInstance().start(application, OMConstants.afDevKey);
    }
}
