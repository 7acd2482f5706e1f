package com.bririnix.video.live.camera;

/**
 * The sizes a camera opened with: the preview frame, and the size it is drawn at (the texture, and
 * the surface showing it); its facing, and the orientation its owner applies.
 */
public final class FrameSize {
    public final int width;
    public final int height;
    public final int textureWidth;
    public final int textureHeight;
    public final int surfaceWidth;
    public final int surfaceHeight;
    public final boolean frontFacing;
    /** The display orientation in degrees, set by the camera's owner (0 until then). */
    public int orientation;

    public FrameSize(int width, int height, int renderWidth, int renderHeight, boolean frontFacing) {
        this.width = width;
        this.height = height;
        this.textureWidth = renderWidth;
        this.textureHeight = renderHeight;
        this.surfaceWidth = renderWidth;
        this.surfaceHeight = renderHeight;
        this.frontFacing = frontFacing;
    }
}
