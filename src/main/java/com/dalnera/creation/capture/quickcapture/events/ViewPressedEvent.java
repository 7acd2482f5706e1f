package com.dalnera.creation.capture.quickcapture.events;

/**
 * State machine event: the user long-pressed a view of the capture screen.
 */
public final class ViewPressedEvent {
}
