package com.bririnix.video.live.livewith.ui;

import android.hardware.Camera;

import com.bririnix.camera.capture.CameraController;
import com.bririnix.camera.capture.ResultCallback;

/** Swaps the height and width of the preview, then enables switching cameras by tapping it. */
final class CameraSizeCallback implements ResultCallback {
    final CameraOpenCallback parent;
    final Camera.Size previewSize;

    CameraSizeCallback(final CameraOpenCallback openCallback, final Camera.Size size) {
        parent = openCallback;
        previewSize = size;
    }

    /**
     * Errors are ignored, so no preview size is set and no tap handler is attached on failure.
     */
    @Override
    public final void onError(final Exception exception) {
    }

    @Override
    public final void onResult(final Object o) {
        // Swap width and height to reflect the rotation.
        parent.view.getPreviewTexture().setPreviewSize(previewSize.height, previewSize.width);
        // Taps on the preview switch cameras only after this result arrives.
        final CameraPreviewController controller = parent.controller;
        final CameraPreviewHost view = parent.view;
        final CameraController host = parent.camera;
        view.getPreviewTexture().setOnClickListener(new SwitchCameraClickListener(controller, host, view));
    }
}
