package com.dalnera.creation.capture.quickcapture.event;

/**
 * State machine event: the captured media is discarded.
 */
public final class DiscardEvent {
}
