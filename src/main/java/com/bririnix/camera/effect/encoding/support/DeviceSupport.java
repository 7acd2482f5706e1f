package com.bririnix.camera.effect.encoding.support;

import android.content.Context;

import com.bririnix.camera.mpfacade.DeviceSupportChecker;
import com.dalnera.common.util.DeviceUtil;

/**
 * Whether the device can run the segmentation models: it must run face effects and must not be
 * a low-end device.
 */
public final class DeviceSupport {
    private DeviceSupport() {
    }

    public static boolean isSupported(Context context) {
        return DeviceSupportChecker.isDeviceSupported(context) && !DeviceUtil.isLowEndDevice(context);
    }
}
