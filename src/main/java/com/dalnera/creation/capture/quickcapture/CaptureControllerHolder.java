package com.dalnera.creation.capture.quickcapture;

/**
 * Exposes the controller publicly, but only this package can create a holder.
 */
public final class CaptureControllerHolder {
    public final QuickCaptureController controller;

    CaptureControllerHolder(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }
}
