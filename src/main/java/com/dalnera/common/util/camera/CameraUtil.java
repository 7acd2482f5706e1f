/*
 * Asks the package manager for FEATURE_CAMERA_ANY, so a front-only or external camera also counts.
 */
package com.dalnera.common.util.camera;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the device has a camera.
 */
public final class CameraUtil {
    private CameraUtil() {
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
