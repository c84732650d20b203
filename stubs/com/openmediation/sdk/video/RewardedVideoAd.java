// Stand-in for the OpenMediation ad SDK's rewarded video (see OmAds).
package com.openmediation.sdk.video;

import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

public class RewardedVideoAd {
    private static RewardedVideoListener listener;
    private static boolean ready;
    private static boolean clickNext;
    private static boolean closeNextEarly;

    public static void setAdListener(RewardedVideoListener adListener) {
        listener = adListener;
    }

    /** Called by OmAds when a video is loaded or used up. */
    public static void setReady(boolean isReady) {
        ready = isReady;
        if (listener != null) {
            listener.onRewardedVideoAvailabilityChanged(isReady);
        }
    }

    public static boolean isReady() {
        return ready;
    }

    /** For tests: the user clicks the next video shown. */
    public static void clickNextAd() {
        clickNext = true;
    }

    /** For tests: the user closes the next video before its reward. */
    public static void closeNextAdEarly() {
        closeNextEarly = true;
    }

    /** Plays the ready video; it fails when none is ready or the device is offline. */
    public static void showAd() {
        Scene scene = new Scene();
        if (!ready || !OmAds.isOnline(OmAds.context)) {
            listener.onRewardedVideoAdShowFailed(scene, new Error(3, ready ? "network unavailable" : "no ad ready"));
            return;
        }
        setReady(false);
        listener.onRewardedVideoAdShowed(scene);
        OmAds.impression("rewarded_video");
        listener.onRewardedVideoAdStarted(scene);
        if (clickNext) {
            clickNext = false;
            listener.onRewardedVideoAdClicked(scene);
        }
        if (closeNextEarly) {
            closeNextEarly = false;
        } else {
            listener.onRewardedVideoAdEnded(scene);
            listener.onRewardedVideoAdRewarded(scene);
        }
        listener.onRewardedVideoAdClosed(scene);
        setReady(true);
    }
}
