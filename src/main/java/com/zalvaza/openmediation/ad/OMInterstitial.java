/*
 * Shows interstitial ads under three policies: at once when ready, only after a cooldown since app
 * start, or only after both that cooldown and a gap since the last shown ad. The constructor
 * registers the SDK's static listener, which stamps lastShowTime on each show and relays events to
 * OMSdk.interstitialVideoCallBack. When loopInterstitialInterval is positive, a static Timer calls
 * the interval policy on the UI thread; a newer instance cancels the older timer. Every policy
 * calls showAd only when InterstitialAd.isReady(); otherwise it just returns, with no failure
 * callback.
 */
package com.zalvaza.openmediation.ad;

import android.app.Activity;
import android.util.Log;

import com.openmediation.sdk.interstitial.InterstitialAd;
import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;
import com.zalvaza.openmediation.sdk.OMConstants;
import com.zalvaza.openmediation.sdk.OMSdk;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Interstitial 对象
 */
public class OMInterstitial {
    private Activity mActivity;
    /**
     * Set at construction, so the first interval gap counts from when this wrapper was built.
     */
    private long lastShowTime = 0; // 上次展示插屏的时间
    /**
     * Static so that a later instance can find and cancel it.
     */
    private static Timer timer; // the newest instance's loop timer

    public OMInterstitial(Activity activity) {
        mActivity = activity;
        lastShowTime = System.currentTimeMillis();
        setInterstitialAdListener();

        // Only the newest instance gets the listener's events, so the timer of the one before stops.
        if (timer != null) {
            timer.cancel();
        }
        // The immediate first tick is normally skipped by showInterstitialAdByInterval, since
        // lastShowTime was just set to now, unless interstitialCd is 0.
        if (OMConstants.loopInterstitialInterval > 0) {
            TimerTask task = new TimerTask() {
                public void run() {
                    Log.d("zalvaza_app_print", "定时展示插屏");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // TimerTask runs on a background thread, so the show is posted to the
                            // UI thread.
                            showInterstitialAdByInterval();
                        }
                    });

                }
            };
            timer = new Timer();
            // The first run is immediate (delay 0), then it repeats every loopInterstitialInterval
            // seconds.
            timer.schedule(task, 0, OMConstants.loopInterstitialInterval * 1000);
        }
    }

    /**
     * 插屏监听事件
     */
    public void setInterstitialAdListener() {
        Log.d("zalvaza_app_print", "SetInterstitialAdListener");
        // The listener is static in the SDK, so each new instance replaces the previous instance's
        // listener.
        InterstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialAdAvailabilityChanged(boolean available) {
                if (available) {
                    Log.d("zalvaza_app_print", "om插屏available:" + available);
                }
            }

            @Override
            public void onInterstitialAdShowed(Scene scene) {
                Log.d("zalvaza_app_print", "om插屏展示成功");
                lastShowTime = System.currentTimeMillis();// 展示成功才记录时间
                if (null != OMSdk.interstitialVideoCallBack) {
                    OMSdk.interstitialVideoCallBack.adSuccess(mActivity);
                }
            }

            @Override
            public void onInterstitialAdShowFailed(Scene scene, Error error) {
                Log.d("zalvaza_app_print", "插屏展示失败:id=" + OMConstants.interstitialId + " error:" + error.getErrorCode() + error.getErrorMessage());
                if (null != OMSdk.interstitialVideoCallBack) {
                    OMSdk.interstitialVideoCallBack.adFail(mActivity);
                }
            }

            @Override
            public void onInterstitialAdClosed(Scene scene) {
                Log.d("zalvaza_app_print", "om插屏关闭");
                if (null != OMSdk.interstitialVideoCallBack) {
                    OMSdk.interstitialVideoCallBack.adClose(mActivity);
                }
            }

            @Override
            public void onInterstitialAdClicked(Scene scene) {
                if (null != OMSdk.interstitialVideoCallBack) {
                    OMSdk.interstitialVideoCallBack.adClick(mActivity);
                }
            }
        });

    }

    /**
     * 展示广告
     */
    public void showInterstitialAd() {
        Log.d("zalvaza_app_print", "OM ShowInterstitialAd isReady:" + InterstitialAd.isReady());
        // When no ad is ready the call is dropped and no adFail is sent.
        if (InterstitialAd.isReady()) {
            InterstitialAd.showAd();
        }
    }

    /**
     * 展示广告
     */
    public void showInterstitialAdByStartCd() {
        // startInterstitialCd seconds measured from appStartTime.
        if (System.currentTimeMillis() - OMAdManager.getInstance().appStartTime < OMConstants.startInterstitialCd * 1000L) {
            Log.d("zalvaza_app_print", "距离启动不足" + OMConstants.startInterstitialCd + "s，不展示插屏");
            return;
        }
        Log.d("zalvaza_app_print", "OM showInterstitialAdByStartCd isReady:" + InterstitialAd.isReady());
        if (InterstitialAd.isReady()) {
            InterstitialAd.showAd();
        }
    }

    /**
     * 展示广告
     */
    public void showInterstitialAdByInterval() {
        // Same start cooldown as showInterstitialAdByStartCd, checked before the gap since the
        // last show.
        if (System.currentTimeMillis() - OMAdManager.getInstance().appStartTime < OMConstants.startInterstitialCd * 1000L) {
            Log.d("zalvaza_app_print", "距离启动不足" + OMConstants.startInterstitialCd + "s，不展示插屏");
            return;
        }
        // Example: interstitialCd = 60 and the last show 45 s ago give 45000 < 60000, so this tick
        // is skipped.
        if (System.currentTimeMillis() - lastShowTime < OMConstants.interstitialCd * 1000) {
            Log.d("zalvaza_app_print", "距离上次插屏间隔不足" + OMConstants.interstitialCd + "s，不展示插屏");
            return;
        }
        Log.d("zalvaza_app_print", "OM showInterstitialAdByInterval isReady:" + InterstitialAd.isReady());
        if (InterstitialAd.isReady()) {
            InterstitialAd.showAd();
        }
    }

}
