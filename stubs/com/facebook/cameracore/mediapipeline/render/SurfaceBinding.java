package com.facebook.cameracore.mediapipeline.render;

import android.view.Surface;

import com.facebook.gl.GlWindowSurface;

/**
 * Stand-in for an output's binding to a GL window (com.facebook.cameracore.mediapipeline.render.SurfaceBinding),
 * outside code that no registry serves: the window surface made for the output's Surface.
 */
public final class SurfaceBinding {
    public final GlWindowSurface windowSurface;
    public final Surface surface;

    public SurfaceBinding(GlWindowSurface windowSurface, Surface surface) {
        this.windowSurface = windowSurface;
        this.surface = surface;
    }
}
