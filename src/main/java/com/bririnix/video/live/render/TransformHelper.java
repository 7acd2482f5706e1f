package com.bririnix.video.live.render;

import android.graphics.SurfaceTexture;

public final class TransformHelper {
    // Shifts negative timestamps up by 2^60 so they stay positive.
    /** The same as {@link #getTimestamp}. */
    public static long fromSurfaceTexture(SurfaceTexture surface) {
        return getTimestamp(surface);
    }

    public static long getTimestamp(SurfaceTexture surface) {
        long timestamp = surface.getTimestamp();
        // Non-negative timestamps are returned unchanged.
        return timestamp < 0L ? timestamp + 1152921504606846976L : timestamp;
    }
}
