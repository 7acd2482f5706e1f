package com.dalnera.common.util.system;

import android.content.Context;

import com.dalnera.common.util.DeviceUtil;

/**
 * Whether the device can run the optional features: all but low-memory devices can.
 */
public final class DeviceCapabilities {
    private DeviceCapabilities() {
    }

    public static boolean isSupported(Context context) {
        return !DeviceUtil.isLowEndDevice(context);
    }
}
