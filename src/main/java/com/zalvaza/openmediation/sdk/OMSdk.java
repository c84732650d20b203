/*
 * Static facade for the host app. The app passes configuration through setSdkMsg and then calls
 * initSdk. initSdk stores the application and activity, then starts the ad manager, the analytics
 * managers, the background Play version check and the review schedule, in that order. sdkResume
 * forwards each resume to OmAds, Tenjin and the network check. The other methods forward ad and
 * event calls, or keep callbacks in static fields for other classes to read.
 */
package com.zalvaza.openmediation.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.openmediation.sdk.OmAds;
import com.zalvaza.openmediation.ad.AdCallBack;
import com.zalvaza.openmediation.ad.JsCallBack;
import com.zalvaza.openmediation.ad.OMAdManager;
import com.zalvaza.openmediation.common.VersionCheckRunable;
import com.zalvaza.openmediation.tj.AFMgr;
import com.zalvaza.openmediation.tj.FirebaseMgr;
import com.zalvaza.openmediation.tj.GAMgr;
import com.zalvaza.openmediation.tj.TenjinMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class OMSdk {
    public static Application curApplication;
    public static Activity curActivity;
    /**
     * Set by googlePlayCheckUpdate even when the check is off, and read by VersionCheckRunable on
     * its own thread.
     */
    public static String curApkVersion;
    public static String curApplicationId;

    public static AdCallBack rewardVideoCallBack;
    public static AdCallBack interstitialVideoCallBack;
    public static JsCallBack languageCallBack;

    /**
     * Call before initSdk, because initSdk reads the check and review switches straight away.
     */
    public static void setSdkMsg(Bundle bundleData) {
        OMConstants.getOMConstantParams(bundleData);
    }

    public static void initSdk(Application application, Activity activity, String applicationId, String apkVersion) {
        curApplication = application;
        curActivity = activity;
        OMAdManager.getInstance().initSDK(application, activity);
        initTjSdk(application, activity);
        // applicationId is the store id whose page is scraped, and apkVersion must parse as a
        // number for the comparison to happen.
        googlePlayCheckUpdate(applicationId, apkVersion);
        OMDemands.getInstance().googleReview(activity);
    }

    public static void sdkResume(Activity mActivity){
        OmAds.onResume(mActivity);
        // Tenjin is initialised again on every resume, not only once in initSdk.
        TenjinMgr.initTenjin(mActivity);
        OMDemands.getInstance().checkNetwork(mActivity);
    }

    //检查谷歌上最新版本
    private static void googlePlayCheckUpdate(String applicationId, String apkVersion) {
        curApkVersion = apkVersion;
        curApplicationId = applicationId;
        if (!OMConstants.googleplayCheckSwitch)
            return;

        // Starts a new unjoined thread on each initSdk call.
        new Thread(new VersionCheckRunable()).start();
    }

    private static void initTjSdk(Application application, Activity activity) {
        GAMgr.initGameAnalytics(activity);
        AFMgr.initAF(application);
        FirebaseMgr.getInstance().InitMgr(application);
    }

    public static void setPureMode(boolean mode) {
       // A later setSdkMsg whose bundle holds "PUREMODE" overwrites this.
       OMConstants.pureMode = mode;
    }

    public static void showBanner() {
        OMAdManager.getInstance().showBanner();
    }

    public static void hideBanner(){
        OMAdManager.getInstance().hideBanner();
    }

    public static void showInterstitial() {
        OMAdManager.getInstance().showInterstitial();
    }

    public static void showInterstitialByStartCd() {
        OMAdManager.getInstance().showInterstitialByStartCd();
    }

    public static void showInterstitialByInterval() {
        OMAdManager.getInstance().showInterstitialByInterval();
    }

    /**
     * A null string passes null through. Malformed JSON throws JSONException to the caller before
     * anything reaches OMAdManager.
     */
    public static void playVideo(String paramObj) throws JSONException {
        if (paramObj != null) {
            JSONObject object = new JSONObject(paramObj);
            OMAdManager.getInstance().playVideo(object);
        } else {
            OMAdManager.getInstance().playVideo(null);
        }
    }

    public static void registerVideoCallBack(AdCallBack adCallBack) {
        // Only one callback is kept, so a later registration replaces the earlier one.
        rewardVideoCallBack = adCallBack;
    }

    public static void registerInterstitialCallBack(AdCallBack adCallBack) {
        interstitialVideoCallBack = adCallBack;
    }

    public static void registerLanguageCallBack(JsCallBack jsCallBack) {
        languageCallBack = jsCallBack;
    }

    public static void firebaseEvent(String name){
        FirebaseMgr.getInstance().FireBaseTackEvent(name);
    }

    public static void tenjinEvent(String name) {
        // Uses curActivity, which stays null until initSdk has run.
        TenjinMgr.tenjinEvent(curActivity, name);
    }
}
