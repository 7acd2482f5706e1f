package com.facebook.optic;

/**
 * Stand-in for the camera library's preview restart (com.facebook.optic.aj), the maker's own camera
 * code that no registry serves: after a recording stops it restarts the preview and tells the
 * caller, whose callback may be null.
 */
public class aj implements Runnable {
    private final bq camera;
    private final a_2<Object> callback;

    public aj(bq camera, a_2 callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        camera.a.a(new ap(camera), "restart_preview", callback);
    }
}
