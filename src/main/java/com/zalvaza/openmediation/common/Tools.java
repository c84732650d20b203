/*
 * Tells whether the device is online by asking the system ConnectivityManager for its active
 * network and checking that this network is connected.
 */
package com.zalvaza.openmediation.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 工具类
 */
public class Tools {
    /**
     * 网络是否可用: an active network that is connected.
     */
    public static boolean isNetWorkAvailable(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the manager returns null, which counts as offline here instead of
        // causing an exception.
        return info != null && info.isConnected();
    }
}
