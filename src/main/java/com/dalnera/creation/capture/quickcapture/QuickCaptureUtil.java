package com.dalnera.creation.capture.quickcapture;

import android.content.pm.PackageManager;

import com.dalnera.common.app.AppContextHolder;

/**
 * Helpers about the quick capture camera.
 */
public final class QuickCaptureUtil {

    private QuickCaptureUtil() {
    }

    /**
     * Whether the quick capture camera can be used here: the device has a camera.
     */
    public static boolean isAvailable() {
        if (AppContextHolder.context == null) {
            return false;
        }
        return AppContextHolder.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
