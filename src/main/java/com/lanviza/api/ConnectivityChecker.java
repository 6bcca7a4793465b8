package com.lanviza.api;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Holds the system's connectivity and wifi managers once the core has bound them, and answers
 * whether the device is on wifi.
 */
public class ConnectivityChecker {

    private static ConnectivityManager connectivityManager;
    private static WifiManager wifiManager;

    public static void bind(ConnectivityManager connectivity, WifiManager wifi) {
        connectivityManager = connectivity;
        wifiManager = wifi;
    }

    /**
     * True when a wifi connection is up; false before bind.
     */
    public static boolean isConnected() {
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }

    /**
     * True when any data network is up; false before bind.
     */
    public static boolean isDataConnected() {
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo active = connectivityManager.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }

    public static WifiManager getWifiManager() {
        return wifiManager;
    }
}
