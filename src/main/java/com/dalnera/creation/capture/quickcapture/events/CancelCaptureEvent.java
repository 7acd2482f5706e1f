package com.dalnera.creation.capture.quickcapture.events;

/**
 * State machine event: the user discarded the capture and the camera goes back to capturing.
 */
public final class CancelCaptureEvent {
}
