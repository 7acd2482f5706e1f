/*
 * Click handler that CameraSizeCallback attaches to the preview texture once the camera is ready;
 * AutoAcceptSwitchListener also reaches it through callOnClick.
 */
package com.bririnix.video.live.livewith.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.camera.capture.CameraController;

/**
 * Switches front/rear facing camera.
 */
final class SwitchCameraClickListener implements View.OnClickListener {
    final CameraPreviewController controller;
    final CameraController camera;
    final CameraPreviewHost view;

    SwitchCameraClickListener(final CameraPreviewController previewController, final CameraController host, final CameraPreviewHost who) {
        this.controller = previewController;
        this.camera = host;
        this.view = who;
    }

    @Override
    public final void onClick(final View view) {
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 695045417);
        // The click only hands a new FacingCallback to the camera controller; the label is updated
        // later, when that callback receives a result.
        this.camera.setPreviewSizeListener(new FacingCallback(this));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 764239138, traceEntry);
    }
}
