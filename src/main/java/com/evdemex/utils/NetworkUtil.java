/*
 * Reports as one of three int codes whether the device has a connected active network and whether
 * it is Wi-Fi or mobile; getConnectivityStatusString maps the same codes to display messages.
 */
package com.evdemex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
        }
        // Reached when there is no active network, when it is not connected, or when it is another
        // type such as Ethernet, so all of these count as not connected.
        return TYPE_NOT_CONNECTED;
    }

    public static String getConnectivityStatusString(Context context) {
        int conn = getConnectivityStatus(context);
        if (conn == TYPE_WIFI) {
            return "Wifi enabled";
        } else if (conn == TYPE_MOBILE) {
            return "Mobile data enabled";
        }
        return "Not connected to Internet";
    }
}
