package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.ResultCallback;

/**
 * Shuts the quick capture camera down: run, it stops the preview and has the camera released once
 * the preview has stopped (CameraCloseCallback), unless the screen resumed meanwhile; as the
 * release's callback it runs the close steps (CameraDestroyCallback), on success or failure alike.
 */
public class CameraShutdownCallback implements Runnable, ResultCallback<Void> {
    final QuickCaptureController controller;

    public CameraShutdownCallback(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.controller.camera == null) {
            return;
        }
        this.controller.shutdownPending = true;
        if (!this.controller.isPreviewActive) {
            QuickCaptureController.releaseCamera(this.controller);
            return;
        }
        this.controller.isPreviewActive = false;
        this.controller.camera.setStateListener(new CameraCloseCallback(this));
        this.controller.camera.stopPreview();
    }

    @Override
    public final void onResult(Void result) {
        new CameraDestroyCallback(this).onAction();
    }

    @Override
    public final void onError(Exception exception) {
        new CameraDestroyCallback(this).onAction();
    }
}
