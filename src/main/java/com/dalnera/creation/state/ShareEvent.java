package com.dalnera.creation.state;

import com.dalnera.common.events.Event;

/**
 * Moves the flow on to the share screen.
 */
public final class ShareEvent implements Event {
}
