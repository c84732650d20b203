/*
 * Holds the SDK's configuration as mutable statics: bundle key names, default values, and
 * getOMConstantParams, which overwrites each default from a Bundle. Any key the bundle lacks keeps
 * its current value, so later calls only change what they carry. OMSdk.setSdkMsg forwards here.
 * initSdk reads googleplayCheckSwitch and googleReviewSwitch, so the bundle must be applied before
 * initSdk for those switches to count. OMDemands reads appKey, googleReviewTime and
 * noNetworkShowed.
 */
package com.zalvaza.openmediation.sdk;

import android.os.Bundle;

public class OMConstants {

    public static final String LOGTAG = "zalvaza_app_print";

    /**
     * config Constants
     */
    public static final String OM_APP_KEY = "OM_APP_KEY";
    public static final String OM_REWARD_ID = "OM_REWARD_ID";
    public static final String OM_INTERSTITIAL_ID = "OM_INTERSTITIAL_ID";
    public static final String OM_BANNER_ID = "OM_BANNER_ID";
    public static final String OM_SPLASH_ID = "OM_SPLASH_ID";
    public static final String GA_GAME_KEY = "GA_GAME_KEY";
    public static final String GA_GAME_SECRET = "GA_GAME_SECRET";
    public static final String AF_DEV_KEY = "AF_DEV_KEY";
    public static final String TENJIN_API_KEY = "TENJIN_API_KEY";
    /**
     * The key text is "PUREMODE" with no underscore, and TENJIN_SWITCH is "TENJINSWITCH". Bundles
     * must use these exact strings or the defaults stay.
     */
    public static final String PURE_MODE = "PUREMODE";
    public static final String GA_SWITCH = "GA_SWITCH";
    public static final String FIREBASE_SWITCH = "FIREBASE_SWITCH";
    public static final String TENJIN_SWITCH = "TENJINSWITCH";
    public static final String AF_SWITCH = "AF_SWITCH";
    public static final String GOOGLEPLAY_CHECK_SWITCH = "GOOGLEPLAY_CHECK_SWITCH";
    public static final String GOOGLEPLAY_REVIEW_SWITCH = "GOOGLEPLAY_REVIEW_SWITCH";
    public static final String GOOGLEPLAY_REVIEW_TIME = "GOOGLEPLAY_REVIEW_TIME";
    /**
     * The key is spelled "EVERT_START_WAIT_INTERSTITIAL", and it fills everyStartWaitInterstitial.
     */
    public static final String EVERT_START_WAIT_INTERSTITIAL = "EVERT_START_WAIT_INTERSTITIAL";
    public static final String START_INTERSTITIAL_CD = "START_INTERSTITIAL_CD";
    public static final String INTERSTITIAL_CD = "INTERSTITIAL_CD";
    public static final String LOOP_INTERSTITIAL_INTERVAL = "LOOP_INTERSTITIAL_INTERVAL";

    /**
     * ads value
     */
    public static String appKey = "YOUR_OM_APP_KEY";
    /**
     * Placeholder ids and keys used whenever the bundle does not supply its own.
     */
    public static String rewardedId = "11508";
    public static String interstitialId = "11509";
    public static String bannerId = "11510";
    public static String splashId = "11511";
    public static String gaGameKey = "YOUR_GA_GAME_KEY";
    public static String gaGameSecret = "YOUR_GA_GAME_SECRET";
    public static String afDevKey = "";
    public static String tenjinApiKey = "YOUR_TENJIN_API_KEY";
    public static boolean gaSwitch = true;
    public static boolean firebaseSwitch = true;
    public static boolean tenjinSwitch = true;
    public static boolean afSwitch = false;
    public static boolean pureMode = false;
    public static boolean googleplayCheckSwitch = true;
    /**
     * OMDemands sets this to true the first time the no-network dialog's ok button is pressed. The
     * "no_network" Firebase event is therefore logged at most once per process.
     */
    public static boolean noNetworkShowed = false;

    public static int interstitialCd = 5;
    public static int startInterstitialCd = 300;
    public static int loopInterstitialInterval = -1;
    public static boolean everyStartWaitInterstitial = true; //每次启动都需要等待插屏
    public static int launchTimeRecord = 160;
    public static boolean googleReviewSwitch = true;
    /**
     * Seconds. OMDemands multiplies by 1000 for the delay, so 160 waits 160000 ms after the first
     * launch.
     */
    public static int googleReviewTime = 160;


    /**
     * Each typed getter returns the given default when the key is missing or stored under another
     * type. For example, a GOOGLEPLAY_REVIEW_TIME saved as a String leaves googleReviewTime at its
     * current value.
     */
    public static void getOMConstantParams(Bundle bundleData) {
        appKey = bundleData.getString(OM_APP_KEY, appKey);
        rewardedId = bundleData.getString(OM_REWARD_ID, rewardedId);
        interstitialId = bundleData.getString(OM_INTERSTITIAL_ID, interstitialId);
        bannerId = bundleData.getString(OM_BANNER_ID, bannerId);
        splashId = bundleData.getString(OM_SPLASH_ID, splashId);

        gaGameKey = bundleData.getString(GA_GAME_KEY, gaGameKey);
        gaGameSecret = bundleData.getString(GA_GAME_SECRET, gaGameSecret);

        afDevKey = bundleData.getString(AF_DEV_KEY, afDevKey);
        tenjinApiKey = bundleData.getString(TENJIN_API_KEY, tenjinApiKey);

        pureMode = bundleData.getBoolean(PURE_MODE, pureMode);
        gaSwitch = bundleData.getBoolean(GA_SWITCH, gaSwitch);
        firebaseSwitch = bundleData.getBoolean(FIREBASE_SWITCH, firebaseSwitch);
        tenjinSwitch = bundleData.getBoolean(TENJIN_SWITCH, tenjinSwitch);
        afSwitch = bundleData.getBoolean(AF_SWITCH, afSwitch);
        googleplayCheckSwitch = bundleData.getBoolean(GOOGLEPLAY_CHECK_SWITCH, googleplayCheckSwitch);
        googleReviewSwitch = bundleData.getBoolean(GOOGLEPLAY_REVIEW_SWITCH, googleReviewSwitch);
        googleReviewTime = bundleData.getInt(GOOGLEPLAY_REVIEW_TIME, googleReviewTime);

        everyStartWaitInterstitial = bundleData.getBoolean(EVERT_START_WAIT_INTERSTITIAL, everyStartWaitInterstitial);
        startInterstitialCd = bundleData.getInt(START_INTERSTITIAL_CD, startInterstitialCd);
        interstitialCd = bundleData.getInt(INTERSTITIAL_CD, interstitialCd);
        loopInterstitialInterval=bundleData.getInt(LOOP_INTERSTITIAL_INTERVAL, loopInterstitialInterval);

    }

    public static boolean isSDKInited = false;

    public static int omSdkState = 0;
    public static boolean isAdPreload = false;

}
