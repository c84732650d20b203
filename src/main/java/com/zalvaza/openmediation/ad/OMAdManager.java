/*
 * Single entry point that counts app opens per day, starts the OpenMediation SDK and routes
 * banner, interstitial and rewarded-video requests to their wrapper objects. initSDK must run
 * first: it sets mActivity, records appStartTime and builds the wrappers that every show method
 * uses. Each show method returns at once in pure mode and otherwise posts the call to the UI
 * thread. SDK state lives in static OMConstants flags: isAdPreload keeps a second initSDK call
 * from initialising the SDK again. On the first successful init, later opens of the same day show
 * a splash ad.
 */
package com.zalvaza.openmediation.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.openmediation.sdk.ImpressionData;
import com.openmediation.sdk.ImpressionDataListener;
import com.openmediation.sdk.InitCallback;
import com.openmediation.sdk.InitConfiguration;
import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.utils.error.Error;
import com.zalvaza.openmediation.sdk.OMConstants;
import com.zalvaza.openmediation.sdk.OMDemands;
import com.zalvaza.openmediation.sdk.OMSdk;
import com.zalvaza.openmediation.tj.FirebaseMgr;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * om sdk 管理类
 */
public class OMAdManager {
    /**
     * Created lazily by getInstance; every caller shares this one object.
     */
    private static OMAdManager instance;
    private OMSplash omSplash; // 开屏
    private OMInterstitial omInterstitial; // 插屏
    private OMRewardVideo omRewardVideo; // 激励视频
    private OMBanner omBanner; // banner
    public Activity mActivity = null;
    public Application mApplication = null;
    /**
     * Read by OMInterstitial to enforce the start cooldown; a negative value makes that cooldown
     * count as already elapsed.
     */
    public long appStartTime; // app冷启动时间
    /**
     * Counts opens for the current day only, because the preferences file it is stored in is named
     * by date.
     */
    private int openAppTimes; // app打开了几次

    public static OMAdManager getInstance() {
        if (instance == null) {
            instance = new OMAdManager();
        }
        return instance;
    }

    /**
     * 初始化广告SDK
     */
    public void initSDK(Application application, Activity activity) {
        Log.d("zalvaza_app_print", "OMAdManager InitSDK--------------");
        mActivity = activity;
        mApplication = application;
        // The prefs file name is appKey plus today's date, so a new day opens an empty file and
        // both todayLuanch and openAppTimes start over.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String todayString = sdf.format(new Date(System.currentTimeMillis()));
        SharedPreferences sp = activity.getSharedPreferences(OMConstants.appKey + todayString, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // 如果当天冷启动过，每次启动不需要等待冷启动间隔(startInterstitialCd)
        if (sp.getString("todayLuanch" + todayString, "").equals("true") && !OMConstants.everyStartWaitInterstitial) {
            // With startInterstitialCd = 30, appStartTime becomes -30000, so now - appStartTime is
            // always at least 30000 and the start cooldown never blocks.
            appStartTime = -OMConstants.startInterstitialCd * 1000;
        } else {
            appStartTime = System.currentTimeMillis();
        }
        openAppTimes = sp.getInt("openAppTimes", 0);
        openAppTimes += 1;
        editor.putInt("openAppTimes", openAppTimes);
        editor.putString("todayLuanch" + todayString, "true");
        // commit writes synchronously, so the count is stored before the SDK callbacks below read
        // openAppTimes.
        editor.commit();
        // On the first open of the day the event fires launchTimeRecord seconds later; new
        // Handler() binds to the calling thread's Looper, so initSDK must be called from a Looper
        // thread such as the main thread.
        if (openAppTimes == 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    FirebaseMgr.getInstance().FireBaseTackEvent("complete_tutorial");// 填的是事件名称
                }
            }, OMConstants.launchTimeRecord * 1000);
        }

        // 纯净模式(取消广告)
        if (OMConstants.pureMode) {
            // Returning here leaves the ad wrappers unbuilt, so each show method checks pureMode
            // before touching them.
            Log.d("zalvaza_app_print", "纯净模式，不需要初始化广告");
            return;
        }

        // Only the newest OMBanner can be hidden, so the banner of an earlier call goes now.
        if (omBanner != null) {
            omBanner.hideBanner();
        }
        // Each call builds fresh wrappers; the interstitial and rewarded constructors re-register
        // the SDK's static listeners, so only these newest instances receive events.
        omBanner = new OMBanner(mActivity);
        omInterstitial = new OMInterstitial(mActivity);
        omSplash = new OMSplash(mActivity);
        omRewardVideo = new OMRewardVideo(mActivity);

        // isAdPreload is set only in onSuccess, so after a failed init a later initSDK call tries
        // OmAds.init again.
        if (OMConstants.isAdPreload) {// 已经初始化
            Log.d("zalvaza_app_print", "广告已经初始化了");
            return;
        }

        // Only rewarded video and interstitial are preloaded; the banner is loaded on demand by
        // OMBanner.showBanner.
        InitConfiguration config = new InitConfiguration.Builder()
                .appKey(OMConstants.appKey)
                .logEnable(true)
                .preloadAdTypes(OmAds.AD_TYPE.REWARDED_VIDEO, OmAds.AD_TYPE.INTERSTITIAL)
                .build();
        OmAds.init(mActivity, config, new InitCallback() {
            @Override
            public void onSuccess() {
                Log.d("zalvaza_app_print", "初始化OMSDK成功！！");
                OMConstants.isAdPreload = true;
                OMConstants.omSdkState = 1;
                OMConstants.isSDKInited = true;
                // 非首次打开时展示开屏
                if (openAppTimes > 1) {
                    // The splash listener is attached before the show call so that no callback of
                    // this show is missed.
                    omSplash.setSplashAdListener();
                    omSplash.ShowSplashAd();
                }
            }

            @Override
            public void onError(Error error) {
                OMConstants.omSdkState = -1;// 初始化失败不能显示广告
                OMDemands.getInstance().settingNetwork(mActivity, 0);
                Log.d("zalvaza_app_print", "初始化OMSDK失败！！" + "错误信息：" + error.getErrorCode() + " " + error.getErrorMessage());
            }
        });

        // Registered right after init is requested, before its result arrives; each impression
        // with data is passed to Firebase.
        OmAds.addImpressionDataListener(listener);
    }

    /**
     * 显示banner
     */
    public void showBanner() {
        if (OMConstants.pureMode) {
            return;
        }
        // Precondition: initSDK has run without pure mode, or mActivity and omBanner are null
        // here; the UI thread is used because banner views change.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                omBanner.showBanner();
            }
        });
    }

    /**
     * 隐藏banner
     */
    public void hideBanner() {
        if (OMConstants.pureMode) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                omBanner.hideBanner();
            }
        });
    }

    /**
     * 显示插屏
     */
    public void showInterstitial() {
        if (OMConstants.pureMode) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                omInterstitial.showInterstitialAd();
            }
        });
    }

    /**
     * 显示插屏
     */
    public void showInterstitialByStartCd() {
        if (OMConstants.pureMode) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                omInterstitial.showInterstitialAdByStartCd();
            }
        });
    }

    /**
     * 按间隔显示插屏
     */
    public void showInterstitialByInterval() {
        if (OMConstants.pureMode) {
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                omInterstitial.showInterstitialAdByInterval();
            }
        });
    }

    /**
     * 播放激励视频
     */
    public void playVideo(JSONObject jsonObj) {
        // In pure mode no ad is shown and the reward is granted at once through adSuccess.
        if (OMConstants.pureMode) {
            OMSdk.rewardVideoCallBack.adSuccess(mActivity);
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                omRewardVideo.playVideo(jsonObj);
            }
        });
    }

    /**
     * Shared by every initSDK call that reaches addImpressionDataListener; a null impressionData
     * is only logged.
     */
    ImpressionDataListener listener = new ImpressionDataListener() {
        @Override
        public void onImpression(Error error, ImpressionData impressionData) {
            if (impressionData != null) {
                Log.d("zalvaza_app", "打点广告展现收益数据");
                FirebaseMgr.getInstance().FireBaseTackAdImpression(impressionData);
            } else {
                Log.d("zalvaza_app", "返回的广告展现级信息为空！！！！");
            }
        }
    };

}
