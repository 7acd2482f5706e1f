/*
 * Thin wrappers over NetworkUtil, so both answers come from the same NetworkCache lookup of the
 * active connection.
 */
package com.dalnera.common.util.network;

import android.content.Context;

/**
 * Whether the device is online, and on Wi-Fi.
 */
public final class ConnectivityUtil {
    private ConnectivityUtil() {
    }

    public static boolean isConnected(Context context) {
        return NetworkUtil.isConnected(context);
    }

    public static boolean isConnectedToWifi(Context context) {
        return NetworkUtil.isWifiConnected(context);
    }
}
