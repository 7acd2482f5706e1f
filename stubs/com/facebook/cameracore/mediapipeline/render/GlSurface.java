package com.facebook.cameracore.mediapipeline.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Stand-in for the renderer's offscreen surface (com.facebook.cameracore.mediapipeline.render.GlSurface),
 * outside code that no registry serves: a Surface over a SurfaceTexture of its own, so the render
 * thread has something to make current while no output is shown.
 */
public final class GlSurface {
    private final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
    private final Surface surface = new Surface(surfaceTexture);

    public Surface getSurface() {
        return surface;
    }

    public void release() {
        surface.release();
        surfaceTexture.release();
    }
}
