package com.dalnera.creation.capture.quickcapture.transition;

/**
 * The payload of a move back to capturing: fromBack when the user came back from the edit
 * screen, so the capture is reopened rather than started.
 */
public class PreCaptureTransition {
    public final boolean fromBack;

    public PreCaptureTransition(boolean fromBack) {
        this.fromBack = fromBack;
    }
}
