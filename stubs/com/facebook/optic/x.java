package com.facebook.optic;

import java.util.concurrent.Callable;

/**
 * Stand-in for the camera library's photo task (com.facebook.optic.x), the maker's own camera code
 * that no registry serves. It fails with "Camera not available" while no camera is open, which in
 * this build is always.
 */
public class x implements Callable<byte[]> {
    private final bq camera;
    private final bz callback;

    public x(bq camera, bz callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public byte[] call() {
        if (!camera.e()) {
            throw bq.notAvailable();
        }
        throw new bk(camera, "Cannot take a photo");
    }
}
