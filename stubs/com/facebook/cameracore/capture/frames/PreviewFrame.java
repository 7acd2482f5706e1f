package com.facebook.cameracore.capture.frames;

/**
 * Stand-in for one camera preview frame of the camera core (com.facebook.cameracore.capture.frames.PreviewFrame),
 * outside code that no registry serves: its bytes, size and capture time.
 */
public final class PreviewFrame {
    public final byte[] data;
    public final int width;
    public final int height;
    public final long timestampNs;

    public PreviewFrame(byte[] data, int width, int height, long timestampNs) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.timestampNs = timestampNs;
    }
}
