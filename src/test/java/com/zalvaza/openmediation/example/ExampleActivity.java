/*
 * Drives the library the way a game's launch activity would. onCreate passes settings to OMSdk,
 * registers callbacks for video, interstitial and JavaScript results, and only then calls initSdk,
 * so start-up already has its keys and somewhere to report. Every callback writes one line under
 * TAG, and that log is what the tests read back. onResume calls sdkResume each time the activity
 * comes to the front.
 */
package com.zalvaza.openmediation.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.zalvaza.openmediation.ad.AdCallBack;
import com.zalvaza.openmediation.ad.JsCallBack;
import com.zalvaza.openmediation.sdk.OMConstants;
import com.zalvaza.openmediation.sdk.OMSdk;

/**
 * A game's activity, doing the host's part: settings, callbacks, start-up and resume.
 */
public class ExampleActivity extends Activity {
    /**
     * The tests find every callback result under this tag.
     */
    public static final String TAG = "ExampleActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // What a game keeps in its manifest's meta-data.
        Bundle settings = new Bundle();
        settings.putString(OMConstants.OM_APP_KEY, "example-app-key");
        settings.putString(OMConstants.GA_GAME_KEY, "example-ga-key");
        settings.putString(OMConstants.GA_GAME_SECRET, "example-ga-secret");
        settings.putString(OMConstants.TENJIN_API_KEY, "example-tenjin-key");
        // No AppsFlyer key and no switches are given, so those keep whatever OMConstants already
        // holds.
        OMSdk.setSdkMsg(settings);
        OMSdk.registerVideoCallBack(new LoggingCallBack("video"));
        OMSdk.registerInterstitialCallBack(new LoggingCallBack("interstitial"));
        // Each overload logs its argument after "js ", so a call by name shows up as a line such
        // as "js onAdReward".
        OMSdk.registerLanguageCallBack(new JsCallBack() {
            public void callback(boolean b) {
                Log.d(TAG, "js " + b);
            }

            public void callback(String jsfunc) {
                Log.d(TAG, "js " + jsfunc);
            }

            public void callback(int test) {
                Log.d(TAG, "js " + test);
            }
        });
        // Version 1.0 is what the store-page check compares against.
        OMSdk.initSdk(getApplication(), this, getPackageName(), "1.0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; this is where the tests see Tenjin connect and the network dialog
        // appear.
        OMSdk.sdkResume(this);
    }

    /** Logs each ad result under TAG, as "video adSuccess" and the like. */
    static class LoggingCallBack implements AdCallBack {
        /**
         * Names the ad kind at the start of each log line, as in "interstitial adClose".
         */
        private final String ad;

        LoggingCallBack(String ad) {
            this.ad = ad;
        }

        public void adSuccess(Activity activity) {
            Log.d(TAG, ad + " adSuccess");
        }

        public void adFail(Activity activity) {
            Log.d(TAG, ad + " adFail");
        }

        public void adClose(Activity activity) {
            Log.d(TAG, ad + " adClose");
        }

        public void adClick(Activity activity) {
            Log.d(TAG, ad + " adClick");
        }
    }
}
