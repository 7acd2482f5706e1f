package com.dalnera.util.jpeg;

/**
 * A decoded JPEG held outside the Java objects of the caller: its size and the id of its pixel
 * buffer, which must be released once uploaded.
 */
public final class NativeImage {
    public final int mWidth;
    public final int mHeight;
    public final int mBufferId;

    NativeImage(int width, int height, int bufferId) {
        this.mWidth = width;
        this.mHeight = height;
        this.mBufferId = bufferId;
    }
}
