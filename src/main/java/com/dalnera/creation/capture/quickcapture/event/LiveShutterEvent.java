package com.dalnera.creation.capture.quickcapture.event;

/**
 * State machine event: the shutter was pressed in live mode.
 */
public final class LiveShutterEvent {
}
