package com.facebook.media.gles.core;

import android.view.Surface;

/**
 * Stand-in for the maker's EGL window surface (com.facebook.media.gles.core.WindowSurface, which
 * the live renderer also names com.facebook.w.a.a.k), outside code that no registry serves. No EGL
 * surface is made for the Surface (the device's GL is not driven), so it reports no size (a, b are
 * 0) and a swap presents nothing; making it current is recorded on its EglCore, and the frame time
 * last set is kept.
 */
public final class WindowSurface {
    private final EglCore core;
    private Surface surface;
    private long presentationTimeNs;

    public WindowSurface(EglCore core, Surface surface) {
        this.core = core;
        this.surface = surface;
    }

    /** Width of the surface. */
    public int a() {
        return 0;
    }

    /** Height of the surface. */
    public int b() {
        return 0;
    }

    /** Sets the time stamp of the frame to be swapped next. */
    public void a(long nanos) {
        this.presentationTimeNs = nanos;
    }

    /** Makes this surface the current one of its EglCore. */
    public void d() {
        if (surface == null) {
            throw new IllegalStateException("WindowSurface released");
        }
        core.current = this;
    }

    /** Swaps buffers: false, as nothing is presented without EGL. */
    public boolean e() {
        if (core.current != this) {
            throw new IllegalStateException("WindowSurface not current");
        }
        return false;
    }

    /** Releases the surface. */
    public void f() {
        if (core.current == this) {
            core.current = null;
        }
        surface = null;
    }
}
