package com.dalnera.creation.state;

import com.dalnera.common.events.Event;

/**
 * Posted by {@link CreationStateStore} on each move of the creation flow: the state left, the
 * state entered and the transition (the event) that caused it.
 */
public final class CreationStateChange implements Event {
    public final CreationState previousState;
    public final CreationState nextState;
    public final Transition transition;

    public CreationStateChange(CreationState previousState, CreationState nextState, Event event) {
        this.previousState = previousState;
        this.nextState = nextState;
        this.transition = new Transition(previousState, event);
    }

    /** The event that moved the flow, and the state it was dispatched in. */
    public static final class Transition {
        public final CreationState from;
        public final Event event;

        Transition(CreationState from, Event event) {
            this.from = from;
            this.event = event;
        }
    }
}
