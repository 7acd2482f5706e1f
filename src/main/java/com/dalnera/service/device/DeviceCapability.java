package com.dalnera.service.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

/**
 * What the device's graphics can do for the camera and live effects.
 */
public final class DeviceCapability {
    /** OpenGL ES 3.0, which the effect shaders need. */
    static final int REQUIRED_GLES_VERSION = 0x30000;

    private DeviceCapability() {
    }

    public static boolean isSupported(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        ConfigurationInfo info = activityManager.getDeviceConfigurationInfo();
        return info != null && info.reqGlEsVersion >= REQUIRED_GLES_VERSION;
    }
}
