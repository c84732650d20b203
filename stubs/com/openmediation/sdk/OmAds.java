// Stand-in for the OpenMediation ad SDK and its ad server, which can't be had here: no ads are
// fetched. It answers from what it is given and from the device's network.
package com.openmediation.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.openmediation.sdk.interstitial.InterstitialAd;
import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.video.RewardedVideoAd;

import java.util.LinkedHashSet;
import java.util.Set;

public class OmAds {
    static final String TAG = "OmAds";
    /** The context given to init, or null while the SDK is not initialised. */
    public static Context context;
    private static final Set<ImpressionDataListener> impressionListeners = new LinkedHashSet<>();

    public enum AD_TYPE {REWARDED_VIDEO, INTERSTITIAL}

    /** Answers on the main thread's queue, as the configuration fetch would. */
    public static void init(Activity activity, InitConfiguration config, InitCallback callback) {
        Log.d(TAG, "init appKey=" + config.appKey);
        context = null;
        InterstitialAd.setReady(false);
        RewardedVideoAd.setReady(false);
        post(() -> {
            if (config.appKey == null || config.appKey.isEmpty()) {
                callback.onError(new Error(1, "empty app key"));
            } else if (!isOnline(activity)) {
                callback.onError(new Error(2, "network unavailable"));
            } else {
                context = activity;
                callback.onSuccess();
                for (AD_TYPE type : config.preloadAdTypes) {
                    if (type == AD_TYPE.INTERSTITIAL) {
                        InterstitialAd.setReady(true);
                    } else {
                        RewardedVideoAd.setReady(true);
                    }
                }
            }
        });
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionListeners.add(listener);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** An ad was shown: each impression listener hears of it. */
    public static void impression(String adFormat) {
        ImpressionData data = new ImpressionData(adFormat, 0, "USD");
        for (ImpressionDataListener listener : impressionListeners) {
            listener.onImpression(null, data);
        }
    }
}
