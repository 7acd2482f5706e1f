package com.facebook.optic;

/**
 * Stand-in for the camera library's photo result handler (com.facebook.optic.aa), the maker's own
 * camera code that no registry serves: clears the camera's photo flag and hands the photo or the
 * error on.
 */
public class aa implements a_2<byte[]> {
    private final bq camera;
    private final bz callback;

    public aa(bq camera, bz callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void a(byte[] photo) {
        camera.m.set(false);
        callback.a(photo);
    }

    @Override
    public void a(Exception exception) {
        camera.m.set(false);
        callback.a(exception);
    }
}
