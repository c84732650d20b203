// Stand-in for the OpenMediation ad SDK's banner (see OmAds): its ad is a plain grey view.
package com.openmediation.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.openmediation.sdk.OmAds;
import com.openmediation.sdk.utils.error.Error;

public class BannerAd {
    private final String placementId;
    private BannerAdListener listener;
    private AdSize adSize = AdSize.BANNER;

    public BannerAd(String placementId, BannerAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd() {
        OmAds.post(() -> {
            Context context = OmAds.context;
            if (listener == null) {
                return;
            }
            if (context == null) {
                listener.onBannerAdLoadFailed(placementId, new Error(4, "SDK not initialised"));
                return;
            }
            float density = context.getResources().getDisplayMetrics().density;
            View view = new View(context);
            view.setBackgroundColor(Color.GRAY);
            view.setMinimumWidth(Math.round(adSize.width * density));
            view.setMinimumHeight(Math.round(adSize.height * density));
            listener.onBannerAdLoaded(placementId, view);
        });
    }

    /**
     * This stub only drops the listener, so a load still queued gives no callback; the real SDK
     * also releases the banner it loaded.
     */
    public void destroy() {
        listener = null;
    }
}
