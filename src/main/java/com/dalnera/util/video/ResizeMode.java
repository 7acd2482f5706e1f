package com.dalnera.util.video;

/**
 * How a resize copies a video's samples; the values are 1-based. WHOLE copies video and audio,
 * FROM_OFFSET shifts the video by the params' offset, VIDEO_ONLY leaves the audio out, NONE copies
 * nothing.
 */
public final class ResizeMode {
    public static final int WHOLE = 1;
    public static final int FROM_OFFSET = 2;
    public static final int VIDEO_ONLY = 3;
    public static final int NONE = 4;
    public static final int DEFAULT = WHOLE;

    private static final int[] MODES = {WHOLE, FROM_OFFSET, VIDEO_ONLY, NONE};

    /** Every mode, in order. */
    public static int[] values() {
        return MODES.clone();
    }
}
