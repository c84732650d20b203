// Stand-in for the Google Play core review library and the Play Store app behind it, which can't
// be had here. The request reaches the store only over a connected network; the flow it launches
// is logged under this tag.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

import java.io.IOException;

public class ReviewManager {
    private static final String TAG = "ReviewManager";
    private final Context context;

    ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        Log.d(TAG, "requestReviewFlow online=" + online);
        return online ? new Task<>(new ReviewInfo(), null)
                : new Task<>(null, new IOException("Play Store unreachable"));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.d(TAG, "launchReviewFlow " + activity.getClass().getSimpleName());
        return new Task<>(null, null);
    }
}
