package com.dalnera.creation.capture.quickcapture.events;

/**
 * State machine event: the hidden camera is opened for capture.
 */
public final class OpenCaptureEvent {
}
