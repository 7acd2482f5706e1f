package com.dalnera.creation.state;

import com.dalnera.common.events.Event;

/**
 * Goes back to an earlier state of the flow, dropping every state entered after it.
 */
public class ReturnToStateEvent implements Event {
    public final CreationState state;

    public ReturnToStateEvent(CreationState state) {
        this.state = state;
    }
}
