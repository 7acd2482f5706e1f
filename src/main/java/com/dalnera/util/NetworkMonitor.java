/*
 * Reports whether airplane mode is on by reading the system's global settings through the
 * application context kept at construction.
 */
package com.dalnera.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Answers questions about the device's network state for uploads.
 */
public final class NetworkMonitor {
    private final Context context;

    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public final boolean isAirplaneModeOn() {
        // A missing setting defaults to 0, which reads as off.
        return Settings.Global.getInt(this.context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
