package com.facebook.ad;

import android.view.Surface;

/**
 * Stand-in for a GL window surface drawing into an encoder's Surface (com.facebook.ad.l), outside
 * code that no registry serves. No EGL is driven here: a() would make it current, a(ns) sets the
 * next frame's time, b() sends the frame (counted), c() releases it.
 */
public final class l {
    public final Surface d;
    public long e;
    public int f;
    public boolean g;

    public l(Surface surface) {
        this.d = surface;
    }

    public void a() {
        if (g) {
            throw new IllegalStateException("Window surface already released");
        }
    }

    public void a(long presentationTimeNs) {
        e = presentationTimeNs;
    }

    public void b() {
        f++;
    }

    public void c() {
        g = true;
    }
}
