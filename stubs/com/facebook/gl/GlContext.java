package com.facebook.gl;

import android.view.Surface;

import com.facebook.gl.egl.EglException;

/**
 * Stand-in for the GL library's EGL context (com.facebook.gl.GlContext), outside code that no
 * registry serves. No EGL is driven here (no renderer is rebuilt): it makes window surfaces for
 * valid Surfaces and keeps the one made current.
 */
public final class GlContext {
    /** EGL_BAD_NATIVE_WINDOW */
    private static final int BAD_NATIVE_WINDOW = 12299;
    GlWindowSurface current;

    public GlWindowSurface createWindowSurface(Surface surface) throws EglException {
        if (surface == null || !surface.isValid()) {
            throw new EglException("createWindowSurface", BAD_NATIVE_WINDOW);
        }
        return new GlWindowSurface(this, surface);
    }

    public void release() {
        current = null;
    }
}
