package com.dalnera.creation.capture.quickcapture;

import java.nio.ByteBuffer;

/**
 * One video frame handed to the region trackers: its pixels, size, its time in the video and
 * the wall time it was read at, and whether it is the first frame of the tracking pass.
 */
public class TrackedFrame {
    public final ByteBuffer buffer;
    public final int width;
    public final int height;
    public final int frameTimeMs;
    public final float currentTimeMs;
    public final boolean isFirstFrame;

    public TrackedFrame(ByteBuffer buffer, int width, int height, int frameTimeMs, float currentTimeMs, boolean isFirstFrame) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
        this.frameTimeMs = frameTimeMs;
        this.currentTimeMs = currentTimeMs;
        this.isFirstFrame = isFirstFrame;
    }
}
