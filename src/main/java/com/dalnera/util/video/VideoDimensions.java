package com.dalnera.util.video;

/**
 * Video sizes as encoders accept them.
 */
public final class VideoDimensions {

    /** The size rounded to the nearest multiple of 16 (at least 16); 1000.0 gives 1008. */
    public static int align(float size) {
        int aligned = Math.round(size / 16.0f) * 16;
        return Math.max(16, aligned);
    }
}
