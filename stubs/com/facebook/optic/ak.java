package com.facebook.optic;

/**
 * Stand-in for the camera library's stop-and-restart handler (com.facebook.optic.ak), the maker's
 * own camera code that no registry serves: hands the recorded video or the error to the caller,
 * then restarts the preview.
 */
public class ak implements a_2<dg> {
    private final bq camera;
    private final a_2<dg> callback;
    private final aj restart;

    public ak(bq camera, a_2<dg> callback, aj restart) {
        this.camera = camera;
        this.callback = callback;
        this.restart = restart;
    }

    @Override
    public void a(dg result) {
        callback.a(result);
        restart.run();
    }

    @Override
    public void a(Exception exception) {
        callback.a(exception);
        restart.run();
    }
}
