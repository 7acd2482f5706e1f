package com.dalnera.common.util.device;

import android.content.Context;

import com.dalnera.common.util.DeviceUtil;

/**
 * What the device cannot run: messaging is left out on low-memory devices.
 */
public final class DeviceChecks {
    private DeviceChecks() {
    }

    public static boolean isDirectUnavailable(Context context) {
        return DeviceUtil.isLowEndDevice(context);
    }
}
