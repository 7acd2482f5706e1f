package com.dalnera.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;

/**
 * The device's state as the upload retry policies see it when they decide: connectivity, whether
 * the network is unmetered or the device charging, and the battery level.
 */
public final class DeviceStatus {
    private final boolean connected;
    private final boolean unmetered;
    private final boolean charging;
    private final int batteryLevel;

    public DeviceStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        this.connected = info != null && info.isConnected();
        this.unmetered = this.connected && !manager.isActiveNetworkMetered();
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
        this.charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        int level = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;
        int scale = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1) : -1;
        this.batteryLevel = level >= 0 && scale > 0 ? level * 100 / scale : -1;
    }

    /**
     * Whether an upload may run now: there must be a connection, and an unmetered one unless the
     * media may retry on any network.
     */
    public final boolean canUpload(boolean anyNetwork) {
        return this.connected && (anyNetwork || this.unmetered);
    }

    /** True on an unmetered network or while charging, when retries need not be limited. */
    public final boolean isUnrestricted() {
        return this.unmetered || this.charging;
    }

    /** The battery level in percent; -1 when unknown. */
    public final int getLevel() {
        return this.batteryLevel;
    }
}
