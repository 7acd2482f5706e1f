package com.dalnera.common.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether the device is a low-end one: a low-RAM device, or one that gives an app 64 MB of heap
 * or less.
 */
public final class DeviceUtil {
    private static final int LOW_END_MEMORY_CLASS_MB = 64;

    private DeviceUtil() {
    }

    public static boolean isLowEndDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && (manager.isLowRamDevice() || manager.getMemoryClass() <= LOW_END_MEMORY_CLASS_MB);
    }
}
