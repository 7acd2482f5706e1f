package com.dalnera.creation.capture.quickcapture;

import com.dalnera.creation.capture.quickcapture.state.CaptureSession;

/**
 * The state of a drawing overlay on the captured media, with the logging context of its capture.
 */
public class DrawingOverlayState {
    public final CaptureSession commonLoggingContext;

    public DrawingOverlayState(CaptureSession commonLoggingContext) {
        this.commonLoggingContext = commonLoggingContext;
    }
}
