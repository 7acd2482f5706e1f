package com.dalnera.creation.capture.quickcapture;

/** The size of a decoded frame, sent to the region trackers of the region it was read for. */
public final class FrameSize {
    public final int regionId;
    public final int width;
    public final int height;

    public FrameSize(int regionId, int width, int height) {
        this.regionId = regionId;
        this.width = width;
        this.height = height;
    }
}
