package com.facebook.optic;

/**
 * Stand-in for the camera library's open callback (com.facebook.optic.by), the maker's own camera
 * code that no registry serves: on open it keeps the facing on the view and hands it on.
 */
public class by implements a_2<bj> {
    private final CameraPreviewView view;
    private final a_2<bj> callback;

    public by(CameraPreviewView view, a_2 callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void a(bj facing) {
        view.v = facing;
        callback.a(facing);
    }

    @Override
    public void a(Exception exception) {
        callback.a(exception);
    }
}
