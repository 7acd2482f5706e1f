package com.dalnera.ui.texture;

import android.view.Surface;

/** Hears a video view's drawing surface come (with its size) and go. */
public interface SurfaceListener {
    void onSurfaceAvailable(Surface surface, int width, int height);

    void onSurfaceDestroyed();
}
