package com.dalnera.util.video;

/**
 * How a video resize copies the samples: a {@link ResizeMode} and, for FROM_OFFSET, the offset in
 * microseconds that the video is shifted by.
 */
public final class ResizeParams {
    public final int mode;
    public final long offset;

    public ResizeParams(int mode, long offset) {
        this.mode = mode;
        this.offset = offset;
    }
}
