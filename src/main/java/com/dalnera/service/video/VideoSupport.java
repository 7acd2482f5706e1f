package com.dalnera.service.video;

import android.os.Build;

/**
 * Whether the in-app video player can run here: it decodes with MediaCodec, which needs Android
 * 4.1 (API 16) or later.
 */
public final class VideoSupport {
    private VideoSupport() {
    }

    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
