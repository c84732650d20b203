// Stand-in for the OpenMediation ad SDK's splash (see OmAds): its ad is a plain grey view.
package com.openmediation.sdk.splash;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.utils.error.Error;

import java.util.HashMap;
import java.util.Map;

public class SplashAd {
    private static final Map<String, SplashAdListener> listeners = new HashMap<>();

    public static void setSplashAdListener(String placementId, SplashAdListener listener) {
        listeners.put(placementId, listener);
    }

    public static void loadAd(String placementId) {
        OmAds.post(() -> {
            SplashAdListener listener = listeners.get(placementId);
            if (listener == null) {
                return;
            }
            if (OmAds.context == null) {
                listener.onSplashAdFailed(placementId, new Error(4, "SDK not initialised"));
            } else {
                listener.onSplashAdLoaded(placementId);
            }
        });
    }

    /**
     * This stub never sends the tick or dismissed callbacks, which the real splash sends as its
     * countdown runs and ends.
     */
    public static void showAd(String placementId, ViewGroup container) {
        View view = new View(container.getContext());
        view.setBackgroundColor(Color.GRAY);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        SplashAdListener listener = listeners.get(placementId);
        if (listener != null) {
            listener.onSplashAdShowed(placementId);
        }
    }
}
