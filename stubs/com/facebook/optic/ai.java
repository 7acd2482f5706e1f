package com.facebook.optic;

import java.util.concurrent.Callable;

/**
 * Stand-in for the camera library's task that stops the video recording before the preview restarts (com.facebook.optic.ai), the maker's own camera
 * code that no registry serves. It fails with "Camera not available" while no camera is open, which
 * in this build is always.
 */
public class ai implements Callable<Object> {
    private final bq camera;

    public ai(bq camera) {
        this.camera = camera;
    }

    @Override
    public Object call() {
        if (!camera.e()) {
            throw bq.notAvailable();
        }
        camera.o = false;
        camera.j_3 = true;
        return null;
    }
}
