package com.dalnera.creation.state;

import com.dalnera.common.events.Event;

/**
 * The filter editor (ADJUST) was opened over the album editor; carries the filter picker's state
 * at that moment.
 */
public final class FilterStateEvent implements Event {
    public final Object filterState;

    public FilterStateEvent(Object filterState) {
        this.filterState = filterState;
    }
}
