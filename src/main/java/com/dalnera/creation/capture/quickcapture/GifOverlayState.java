package com.dalnera.creation.capture.quickcapture;

import com.dalnera.creation.capture.quickcapture.state.CaptureSession;

/**
 * The state of a gif overlay on the captured media, with the logging context of its capture.
 */
public class GifOverlayState {
    public final CaptureSession commonLoggingContext;

    public GifOverlayState(CaptureSession commonLoggingContext) {
        this.commonLoggingContext = commonLoggingContext;
    }
}
