// Stand-in for the Tenjin SDK, which can't be had here: it logs what it is sent under its own tag.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public class TenjinSDK {
    private final String apiKey;

    private TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static TenjinSDK getInstance(Context context, String apiKey) {
        return new TenjinSDK(apiKey);
    }

    public void connect() {
        Log.d("TenjinSDK", "connect apiKey=" + apiKey);
    }

    public void eventWithName(String name) {
        Log.d("TenjinSDK", "eventWithName " + name);
    }
}
