// Stand-in for the AppsFlyer SDK, which can't be had here: it logs what it is sent under its own
// tag.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    public static AppsFlyerLib getInstance() {
        return new AppsFlyerLib();
    }

    public void start(Context context, String devKey) {
        Log.d("AppsFlyerLib", "start " + context.getPackageName() + " devKey=" + devKey);
    }
}
