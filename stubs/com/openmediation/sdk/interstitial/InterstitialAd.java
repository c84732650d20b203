// Stand-in for the OpenMediation ad SDK's interstitial (see OmAds).
package com.openmediation.sdk.interstitial;

import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

public class InterstitialAd {
    private static InterstitialAdListener listener;
    private static boolean ready;
    private static boolean clickNext;

    public static void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    /** Called by OmAds when an ad is loaded or used up. */
    public static void setReady(boolean isReady) {
        ready = isReady;
        if (listener != null) {
            listener.onInterstitialAdAvailabilityChanged(isReady);
        }
    }

    public static boolean isReady() {
        return ready;
    }

    /** For tests: the user clicks the next ad shown. */
    public static void clickNextAd() {
        clickNext = true;
    }

    /** Shows the ready ad; it fails when none is ready or the device is offline. */
    public static void showAd() {
        Scene scene = new Scene();
        if (!ready || !OmAds.isOnline(OmAds.context)) {
            listener.onInterstitialAdShowFailed(scene, new Error(3, ready ? "network unavailable" : "no ad ready"));
            return;
        }
        setReady(false);
        listener.onInterstitialAdShowed(scene);
        OmAds.impression("interstitial");
        if (clickNext) {
            clickNext = false;
            listener.onInterstitialAdClicked(scene);
        }
        listener.onInterstitialAdClosed(scene);
        setReady(true);
    }
}
