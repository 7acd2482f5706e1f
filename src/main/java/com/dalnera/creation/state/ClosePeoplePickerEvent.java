package com.dalnera.creation.state;

import com.dalnera.common.events.Event;

/**
 * Posted (not dispatched) when the branded-content partner picker is closed.
 */
public final class ClosePeoplePickerEvent implements Event {
}
