package com.facebook.gl;

import android.view.Surface;

/**
 * Stand-in for the GL library's window surface (com.facebook.gl.GlWindowSurface), outside code that
 * no registry serves. No EGL is driven here (no renderer is rebuilt): it holds the Surface it was
 * made for and its GlContext records it as the current one.
 */
public final class GlWindowSurface {
    private final GlContext context;
    public final Surface surface;

    GlWindowSurface(GlContext context, Surface surface) {
        this.context = context;
        this.surface = surface;
    }

    public void makeCurrent() {
        context.current = this;
    }

    public void release() {
        if (context.current == this) {
            context.current = null;
        }
    }
}
