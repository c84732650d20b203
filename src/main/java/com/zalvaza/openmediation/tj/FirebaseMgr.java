/*
 * Forwards named events and ad-impression revenue to Firebase Analytics through a lazily created
 * singleton. InitMgr fetches the analytics handle only while firebaseSwitch is on. Both event
 * methods check that handle and the switch again on every call, so turning the switch off later
 * silences events without clearing the handle.
 */
package com.zalvaza.openmediation.tj;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.openmediation.sdk.ImpressionData;
import com.zalvaza.openmediation.sdk.OMConstants;

/**
 * Firebase 打点管理类. Events asked for before InitMgr, or with firebaseSwitch off, are not sent.
 */
public class FirebaseMgr {
    /**
     * Created on the first getInstance call and kept for the life of the process; the tests clear
     * it through reflection.
     */
    private static FirebaseMgr instance;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static FirebaseMgr getInstance() {
        if (instance == null) {
            instance = new FirebaseMgr();
        }
        return instance;
    }

    public void InitMgr(Application application) {
        if (!OMConstants.firebaseSwitch)
            return;
        Log.d(OMConstants.LOGTAG, "初始化Firebase");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(application);
    }

    /**
     * 按事件名称打点
     */
    public void FireBaseTackEvent(String name) {
        if (!OMConstants.firebaseSwitch || mFirebaseAnalytics == null)
            return;
        Log.d(OMConstants.LOGTAG, "Firebase打点:" + name);
        // A null Bundle sends the event with no parameters.
        mFirebaseAnalytics.logEvent(name, null);
    }

    /**
     * 广告展现收益打点
     */
    public void FireBaseTackAdImpression(ImpressionData impressionData) {
        if (!OMConstants.firebaseSwitch || mFirebaseAnalytics == null)
            return;
        // The keys follow Firebase's ad_impression parameters: the platform is fixed, and the
        // revenue goes in as value next to its currency and the ad format.
        Bundle params = new Bundle();
        params.putString("ad_platform", "OpenMediation");
        params.putString("ad_format", impressionData.getAdFormat());
        params.putString("currency", impressionData.getCurrency());
        params.putDouble("value", impressionData.getRevenue());
        mFirebaseAnalytics.logEvent("ad_impression", params);
    }
}
