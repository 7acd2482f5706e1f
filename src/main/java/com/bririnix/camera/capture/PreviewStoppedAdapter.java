/*
 * Pairs the controller with a StateListener for the view's preview-stopped listener;
 * setPreviewStoppedListener never wraps a null listener.
 */
package com.bririnix.camera.capture;

public final class PreviewStoppedAdapter {
    final CameraPreviewController controller;
    public final StateListener listener;

    PreviewStoppedAdapter(CameraPreviewController controller, StateListener listener) {
        this.controller = controller;
        this.listener = listener;
    }
}
