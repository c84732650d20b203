/*
 * Plays rewarded video ads and reports each outcome to OMSdk.rewardVideoCallBack. playVideo clears
 * isRewarded, then shows the ad or reports adFail at once when none is ready. The static SDK
 * listener registered in the constructor sets isRewarded on reward and sends adSuccess; on close
 * it sends adClose only if no reward came, so a play ends with either success or close, not both.
 */
package com.zalvaza.openmediation.ad;

import android.app.Activity;
import android.util.Log;

import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;
import com.openmediation.sdk.video.RewardedVideoAd;
import com.openmediation.sdk.video.RewardedVideoListener;
import com.zalvaza.openmediation.sdk.OMConstants;
import com.zalvaza.openmediation.sdk.OMSdk;
import com.zalvaza.openmediation.tj.FirebaseMgr;

import org.json.JSONObject;

/**
 * RewardVideo 对象
 */
public class OMRewardVideo {
    private Activity mActivity;
    /**
     * Shared between playVideo, which clears it, and the listener, which sets it on reward and
     * reads it on close.
     */
    private boolean isRewarded = false; // 是否已获得奖励

    public OMRewardVideo(Activity activity) {
        mActivity = activity;
        setRewardedAdListener();
    }

    /**
     * 监听回调
     */
    public void setRewardedAdListener() {
        Log.d("zalvaza_app_print", "SetRewardedAdListener");
        // The SDK holds one static listener, so the newest instance's listener replaces the
        // earlier one.
        RewardedVideoAd.setAdListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.d("zalvaza_app_print", "激励视频available:" + available);
            }

            @Override
            public void onRewardedVideoAdShowed(Scene scene) {
                Log.d("zalvaza_app_print", "激励视频show");
            }

            @Override
            public void onRewardedVideoAdShowFailed(Scene scene, Error error) {
                Log.d("zalvaza_app_print", "激励视频播放失败：id=" + OMConstants.rewardedId +
                        " errCode:" + error.getErrorCode() + " msg:" + error.getErrorMessage());// 显示广告错误
                // 回调给js广告播放失败
                if (null != OMSdk.rewardVideoCallBack) {
                    OMSdk.rewardVideoCallBack.adFail(mActivity);
                }
            }

            @Override
            public void onRewardedVideoAdClicked(Scene scene) {
                Log.d("zalvaza_app_print", "RewardAd clicked:" + scene);
                if (null != OMSdk.rewardVideoCallBack) {
                    OMSdk.rewardVideoCallBack.adClick(mActivity);
                }
            }

            @Override
            public void onRewardedVideoAdClosed(Scene scene) {
                Log.d("zalvaza_app_print", "RewardAd closed:" + scene);
                // Example: a user who watches to the reward gets adSuccess and then nothing on
                // close; one who closes early gets only adClose.
                if (!isRewarded) {
                    if (null != OMSdk.rewardVideoCallBack) {
                        OMSdk.rewardVideoCallBack.adClose(mActivity);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdStarted(Scene scene) {
                Log.d("zalvaza_app_print", "RewardAd started:" + scene);
            }

            @Override
            public void onRewardedVideoAdEnded(Scene scene) {
                Log.d("zalvaza_app_print", "RewardAd ended:" + scene);
            }

            @Override
            public void onRewardedVideoAdRewarded(Scene scene) {
                Log.d("zalvaza_app_print", "RewardAd rewarded:" + scene);
                // The analytics event is sent before adSuccess, on every reward.
                FirebaseMgr.getInstance().FireBaseTackEvent("统一的视频打点");
                isRewarded = true;
                if (null != OMSdk.rewardVideoCallBack) {
                    OMSdk.rewardVideoCallBack.adSuccess(mActivity);
                }
            }
        });
    }

    /**
     * 播放视频
     */
    public void playVideo(JSONObject jsonObj) {
        Log.d("zalvaza_app_print", "OM ShowRewardedAd isReady:" + RewardedVideoAd.isReady());
        // Cleared before each show so that a reward from an earlier play does not silence this
        // play's close.
        isRewarded = false;
        if (RewardedVideoAd.isReady()) {
            RewardedVideoAd.showAd();
        } else {
            // With no ready ad the caller hears adFail at once and no listener event follows.
            if (null != OMSdk.rewardVideoCallBack) {
                OMSdk.rewardVideoCallBack.adFail(mActivity);
            }
        }
    }
}
