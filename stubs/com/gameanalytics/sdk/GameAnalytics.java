// Stand-in for the GameAnalytics SDK, which can't be had here: it logs what it is sent under its
// own tag.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

public class GameAnalytics {
    public static void initialize(Activity activity, String gameKey, String secretKey) {
        Log.d("GameAnalytics", "initialize " + activity.getClass().getSimpleName() + " gameKey=" + gameKey);
    }
}
