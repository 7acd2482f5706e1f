package com.dalnera.creation.capture.quickcapture.event;

/**
 * State machine event: the shutter button was pressed.
 */
public final class ShutterPressedEvent {
}
