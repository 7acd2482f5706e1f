package com.bririnix.camera.effect.mq.support;

import android.content.Context;

import com.bririnix.camera.mpfacade.DeviceSupportChecker;
import com.bririnix.camera.mpfacade.MediaPipeFlags;

/**
 * Whether the camera's face effects (the mq effects engine) are on: the device supports effects
 * and an mq experiment is on.
 */
public final class MqSupport {
    private MqSupport() {
    }

    public static boolean isEnabled(Context context) {
        return DeviceSupportChecker.isDeviceSupported(context) && MediaPipeFlags.getInstance().isMqAnyEnabled();
    }
}
