package com.facebook.optic;

import java.util.concurrent.Callable;

/**
 * Stand-in for the camera library's task that pauses the preview (com.facebook.optic.aq), the maker's own camera
 * code that no registry serves. It fails with "Camera not available" while no camera is open, which
 * in this build is always.
 */
public class aq implements Callable<Object> {
    private final bq camera;

    public aq(bq camera) {
        this.camera = camera;
    }

    @Override
    public Object call() {
        if (!camera.e()) {
            throw bq.notAvailable();
        }
        camera.i = true;
        return null;
    }
}
