package com.facebook.optic;

import java.util.concurrent.Callable;

/**
 * Stand-in for the camera library's task that starts the preview (com.facebook.optic.ap), the maker's own camera
 * code that no registry serves. It fails with "Camera not available" while no camera is open, which
 * in this build is always.
 */
public class ap implements Callable<Object> {
    private final bq camera;

    public ap(bq camera) {
        this.camera = camera;
    }

    @Override
    public Object call() {
        if (!camera.e()) {
            throw bq.notAvailable();
        }
        camera.i = false;
        return null;
    }
}
