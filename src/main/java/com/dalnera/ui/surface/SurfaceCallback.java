package com.dalnera.ui.surface;

import android.view.Surface;

/** Hears that a drawing surface became available (with its size) or went away. */
public interface SurfaceCallback {
    void onSurfaceAvailable(Surface surface, int width, int height);

    void onSurfaceDestroyed();
}
