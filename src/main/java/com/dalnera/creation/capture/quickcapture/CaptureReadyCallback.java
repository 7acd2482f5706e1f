package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.StateListener;

/**
 * Told that the camera is ready for the next capture: on the main thread the format goes back to
 * NORMAL and the capture controls follow (CaptureModeResetRunnable).
 */
public class CaptureReadyCallback implements StateListener {
    final QuickCaptureController controller;

    public CaptureReadyCallback(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateChanged() {
        this.controller.mainHandler.post(new CaptureModeResetRunnable(this));
    }
}
