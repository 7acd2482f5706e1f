package com.bririnix.camera.pipeline;

import android.graphics.SurfaceTexture;

/**
 * One camera frame source handed to the render thread: the size of the frames it delivers. The
 * render thread keys its input renderers by it and reads its size for the input transform and for
 * the texture uploads of CPU frames.
 */
public final class VideoInput {
    public int width;
    public int height;
    private SurfaceTexture surfaceTexture;

    public VideoInput(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The texture the camera draws its frames into, made on first use. */
    public final synchronized SurfaceTexture k() {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(0);
        }
        return surfaceTexture;
    }
}
