package com.dalnera.creation.capture.quickcapture;

/**
 * Exposes the controller publicly, but only this package can create a holder.
 */
public final class CaptureControllerHolder {
    public final QuickCaptureController controller;
    /** For a frame capture: the session whose camera feeds it, and what it writes with. */
    public final CameraSession session;
    public final CaptureConfig config;

    CaptureControllerHolder(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
        this.session = null;
        this.config = null;
    }

    CaptureControllerHolder(CameraSession session, CaptureConfig config) {
        this.controller = null;
        this.session = session;
        this.config = config;
    }
}
