package com.facebook.optic;

/**
 * Stand-in for the camera library's stop-recording handler (com.facebook.optic.ah), the maker's own
 * camera code that no registry serves: hands the recorded video or the error to the caller.
 */
public class ah implements a_2<dg> {
    private final bq camera;
    private final a_2<dg> callback;

    public ah(bq camera, a_2<dg> callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void a(dg result) {
        callback.a(result);
    }

    @Override
    public void a(Exception exception) {
        callback.a(exception);
    }
}
