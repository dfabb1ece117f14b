/*
 * Answers whether the device has a connected network, through one lazily created shared instance.
 */
package com.ixvorio.byhm.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 判断网络状态
 */
public class DetermineNetworkStatus {

    private static DetermineNetworkStatus mInstance;

    public static DetermineNetworkStatus getInforDetermineNetwork() {
        if (mInstance == null) {
            mInstance = new DetermineNetworkStatus();
        }
        return mInstance;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, counted as offline; an active network that is not yet
        // connected also gives false.
        return info != null && info.isConnected();
    }
}
