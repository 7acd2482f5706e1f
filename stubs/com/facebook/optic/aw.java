package com.facebook.optic;

import java.util.concurrent.Callable;

/**
 * Stand-in for the camera library's zoom task (com.facebook.optic.aw), the maker's own camera code
 * that no registry serves: zooms to the given fraction of the highest zoom. It fails with "Camera
 * not available" while no camera is open, which in this build is always.
 */
public class aw implements Callable<Integer> {
    private final bq camera;
    private final float x;
    private final float y;

    public aw(bq camera, float x, float y) {
        this.camera = camera;
        this.x = x;
        this.y = y;
    }

    @Override
    public Integer call() {
        if (!camera.e()) {
            throw bq.notAvailable();
        }
        camera.d(Math.round(camera.w * Math.max(x, y)));
        return camera.v;
    }
}
