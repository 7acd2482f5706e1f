/*
 * Receives the result of the camera open started by CameraPreviewController.startCamera. It
 * carries the controller, camera and host on to CameraSizeCallback, which reads them back from
 * these package fields.
 */
package com.bririnix.video.live.livewith.ui;

import android.hardware.Camera;

import com.bririnix.camera.capture.CameraController;
import com.bririnix.camera.capture.CameraOpenResultCallback;

/**
 * Receives the preview size once the camera has opened.
 */
final class CameraOpenCallback implements CameraOpenResultCallback {
    final CameraPreviewController controller;
    final CameraController camera;
    final CameraPreviewHost view;

    CameraOpenCallback(final CameraPreviewController previewController, final CameraController host, final CameraPreviewHost who) {
        controller = previewController;
        camera = host;
        view = who;
    }

    @Override
    public final void onError(final Exception exception) {

    }

    @Override
    public final void onSuccess(final Object o) {
        // The result is cast to Camera.Size, and that size reaches the texture only after
        // releaseCameraAsync reports back to CameraSizeCallback.
        final Camera.Size previewSize = (Camera.Size) o;
        camera.releaseCameraAsync(new CameraSizeCallback(this, previewSize));
    }
}
