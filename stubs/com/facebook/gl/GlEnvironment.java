package com.facebook.gl;

/**
 * Stand-in for the GL library's environment (com.facebook.gl.GlEnvironment), outside code that no
 * registry serves: it owns the EGL context (eglCore) the render thread draws with.
 */
public final class GlEnvironment {
    public final GlContext eglCore = new GlContext();

    public void release() {
        eglCore.release();
    }
}
