/*
 * Run on the main thread by CaptureReadyCallback: sets the controller's format back to NORMAL
 * first, then calls updateCaptureUi, so the controls are redrawn for NORMAL.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;

public final class CaptureModeResetRunnable implements Runnable {
    final CaptureReadyCallback callback;

    public CaptureModeResetRunnable(CaptureReadyCallback captureReadyCallback) {
        this.callback = captureReadyCallback;
    }

    @Override
    public final void run() {
        QuickCaptureController.setCaptureMode(this.callback.controller, CaptureMode.NORMAL);
        QuickCaptureController.updateCaptureUi(this.callback.controller);
    }
}
