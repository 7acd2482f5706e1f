package com.dalnera.creation.state;

import com.dalnera.common.events.Event;

/**
 * Goes back to the state the current one was entered from.
 */
public final class BackEvent implements Event {
}
