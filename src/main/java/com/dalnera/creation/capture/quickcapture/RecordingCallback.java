/*
 * Recording result handler that deactivates the camera if the controller became inactive before
 * the result arrived; an active controller or an error leaves everything unchanged.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.ResultCallback;

final class RecordingCallback implements ResultCallback {
    final QuickCaptureController controller;

    RecordingCallback(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onResult(Object result) {
        if (!this.controller.isActive) {
            this.controller.camera.setActive(false);
        }
    }

    @Override
    public final void onError(Exception exception) {
    }
}
