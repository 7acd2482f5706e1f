package com.facebook.optic;

import android.util.Log;

/**
 * Stand-in for the camera library's zoom result handler (com.facebook.optic.ay), the maker's own
 * camera code that no registry serves: logs a failed zoom.
 */
public class ay implements a_2<Object> {
    private final bq camera;

    public ay(bq camera) {
        this.camera = camera;
    }

    @Override
    public void a(Object result) {
    }

    @Override
    public void a(Exception exception) {
        Log.w("Optic", "zoom failed", exception);
    }
}
