package com.dalnera.creation.capture.quickcapture.event;

/**
 * State machine event: the capture is reset to its start.
 */
public final class CaptureResetEvent {
}
