package com.dalnera.creation.capture.quickcapture.events;

/**
 * State machine event: the captured media was shared and the capture flow is done.
 */
public final class CaptureDoneEvent {
}
