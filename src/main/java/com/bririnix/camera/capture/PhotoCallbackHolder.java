package com.bririnix.camera.capture;

/**
 * Carries the photo callback into bz in takePicture; it has no behaviour of its own.
 */
public final class PhotoCallbackHolder {
    final CameraPreviewController controller;
    public final PairResultCallback callback;

    PhotoCallbackHolder(CameraPreviewController controller, PairResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }
}
