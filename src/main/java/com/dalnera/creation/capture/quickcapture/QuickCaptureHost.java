package com.dalnera.creation.capture.quickcapture;

/**
 * Gives views outside the capture screen (the effect touch forwarder) the capture controller
 * they ask about.
 */
public class QuickCaptureHost {
    public final QuickCaptureController controller;

    public QuickCaptureHost(QuickCaptureController controller) {
        this.controller = controller;
    }
}
