package com.dalnera.creation.capture.quickcapture.event;

/**
 * State machine event: the running capture (recording) is stopped.
 */
public final class StopCaptureEvent {
}
