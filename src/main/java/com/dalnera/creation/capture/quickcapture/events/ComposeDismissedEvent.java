package com.dalnera.creation.capture.quickcapture.events;

/**
 * State machine event: a sticker composer (such as the poll's) was closed.
 */
public final class ComposeDismissedEvent {
}
