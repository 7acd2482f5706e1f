package com.bririnix.video.live.camera;

/**
 * The sizes a camera opened with: the preview frame, the texture it is drawn to, the surface it is
 * shown on, the sensor orientation and the facing.
 */
public final class FrameSize {
    public final int width;
    public final int height;
    public final int textureWidth;
    public final int textureHeight;
    public final int surfaceWidth;
    public final int surfaceHeight;
    public final int orientation;
    public final boolean frontFacing;

    public FrameSize(int width, int height, int textureWidth, int textureHeight, int surfaceWidth, int surfaceHeight,
              int orientation, boolean frontFacing) {
        this.width = width;
        this.height = height;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        this.orientation = orientation;
        this.frontFacing = frontFacing;
    }
}
