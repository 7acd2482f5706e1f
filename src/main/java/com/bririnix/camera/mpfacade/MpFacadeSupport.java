package com.bririnix.camera.mpfacade;

import android.content.Context;

/**
 * Whether the camera can run the media pipeline: the device supports effects and a media pipeline
 * experiment is on.
 */
public final class MpFacadeSupport {
    private MpFacadeSupport() {
    }

    public static boolean isSupported(Context context) {
        return DeviceSupportChecker.isDeviceSupported(context) && MediaPipeFlags.getInstance().isMpAnyEnabled();
    }
}
