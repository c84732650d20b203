/*
 * Loads and shows a splash ad from the OpenMediation SDK in a container placed over the activity's
 * own content. The constructor builds and attaches that container. setSplashAdListener registers a
 * listener under OMConstants.splashId, and its loaded callback shows the ad into the container.
 * ShowSplashAd only starts the load, so the listener must be registered first or the loaded ad is
 * never shown here. splashId is read at each call, so it has to be final, for example through
 * OMConstants.getOMConstantParams, before both calls.
 */
package com.zalvaza.openmediation.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.openmediation.sdk.splash.SplashAd;
import com.openmediation.sdk.splash.SplashAdListener;
import com.openmediation.sdk.utils.error.Error;
import com.zalvaza.openmediation.sdk.OMConstants;

public class OMSplash {

    private Activity mActivity;
    private FrameLayout splashViewGroup = null;

    public OMSplash(Activity mActivity) {
        Log.d(OMConstants.LOGTAG, "开屏构造函数");
        this.mActivity = mActivity;
        // The container is created once per instance and lives as long as the activity's content
        // view.
        splashViewGroup = new FrameLayout(this.mActivity);
        // addContentView adds the container on top of the views already set, rather than replacing
        // them; it spans the full width and wraps its height.
        this.mActivity.addContentView(splashViewGroup, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setSplashAdListener() {
        Log.d(OMConstants.LOGTAG, "开屏setSplashAdListener");
        SplashAd.setSplashAdListener(OMConstants.splashId, new SplashAdListener() {
            @Override
            public void onSplashAdLoaded(String adid) {
                Log.d(OMConstants.LOGTAG, "开屏广告加载成功");
                // This is the only place the ad is put on screen, inside the container made in the
                // constructor.
                SplashAd.showAd(OMConstants.splashId, splashViewGroup);
            }

            @Override
            public void onSplashAdFailed(String adid, Error error) {
                // This logs the configured splashId, not the adid passed in.
                Log.d(OMConstants.LOGTAG, "开屏广告加载失败：" + "id=" + OMConstants.splashId + " errMsg:" + error);
            }

            @Override
            public void onSplashAdClicked(String adid) {
                Log.d(OMConstants.LOGTAG, "开屏广告被点击");
            }

            @Override
            public void onSplashAdShowed(String adid) {
                Log.d(OMConstants.LOGTAG, "开屏广告show");
            }

            @Override
            public void onSplashAdShowFailed(String adid, Error error) {
                Log.d(OMConstants.LOGTAG, "开屏广告show失败:" + error);
            }

            @Override
            public void onSplashAdTick(String adid, long l) {
                Log.d(OMConstants.LOGTAG, "开屏广告tick");
            }

            @Override
            public void onSplashAdDismissed(String adid) {
                Log.d(OMConstants.LOGTAG, "开屏广告消失");
            }
        });
    }

    public void ShowSplashAd() {
        Log.d(OMConstants.LOGTAG, "展示开屏广告");
        // This only requests the load; display follows from onSplashAdLoaded above.
        SplashAd.loadAd(OMConstants.splashId);
    }
}
