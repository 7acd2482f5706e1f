package com.bririnix.camera.effect.mq.config;

import android.content.Context;

import com.bririnix.camera.effect.encoding.SegmentationAssetManager;
import com.dalnera.common.util.DeviceUtil;

/**
 * Which of the camera's optional asset sets are downloaded on this device.
 */
public final class AssetConfig {
    private AssetConfig() {
    }

    /** The segmentation models: only where segmentation is switched on and supported. */
    public static boolean isSegmentationEnabled(Context context) {
        return SegmentationAssetManager.isEnabled(context);
    }

    /** The optional asset (extra effect resources) is left out on low-end devices. */
    public static boolean isOptionalAssetEnabled(Context context) {
        return !DeviceUtil.isLowEndDevice(context);
    }
}
