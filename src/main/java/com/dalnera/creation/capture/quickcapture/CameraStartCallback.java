/*
 * Start result handler: on success, and only while the controller is active, it switches the flash
 * mode to "on" and marks the torch as enabled in the session log.
 */
package com.dalnera.creation.capture.quickcapture;

import com.facebook.c.a.a;
import com.bririnix.camera.capture.ResultCallback;

final class CameraStartCallback implements ResultCallback {
    final QuickCaptureController controller;

    CameraStartCallback(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onResult(Object result) {
        if (this.controller.isActive) {
            // Uses the same flashModeCallback as the torch toggle.
            this.controller.camera.setFlashMode("on", this.controller.flashModeCallback);
            QuickCaptureController.getSessionLog(this.controller).torchEnabled = true;
        }
    }

    @Override
    public final void onError(Exception exception) {
        a.b("CameraViewController", exception.getMessage(), exception);
    }
}
