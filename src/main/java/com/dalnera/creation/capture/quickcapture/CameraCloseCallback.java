/*
 * State listener that releases the camera when a shutdown is pending and the controller is not
 * resumed, then clears the camera's state listener.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.StateListener;

final class CameraCloseCallback implements StateListener {
    final CameraShutdownCallback shutdownCallback;

    CameraCloseCallback(CameraShutdownCallback cameraShutdownCallback) {
        this.shutdownCallback = cameraShutdownCallback;
    }

    @Override
    public final void onStateChanged() {
        if (this.shutdownCallback.controller.shutdownPending && !this.shutdownCallback.controller.isResumed) {
            QuickCaptureController.releaseCamera(this.shutdownCallback.controller);
        }
        // Cleared whether or not the release above ran.
        this.shutdownCallback.controller.camera.setStateListener((StateListener) null);
    }
}
