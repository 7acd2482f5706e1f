package com.dalnera.common.events;

import com.dalnera.common.eventbus.EventListener;

/**
 * A subscriber that first filters: the bus hands it an event only when shouldHandle accepts it.
 * Implemented raw, it is a listener of any event type it is registered for. Subscribers name their
 * filter shouldHandle, accept, matchesUser, isSameProfile or affects: an event passes when each accepts
 * it.
 */
public interface EventSubscriber<T extends Event> extends EventListener<T> {
    /** Whether onEvent should get this event; every event is accepted unless overridden. */
    default boolean shouldHandle(T event) {
        return accept(event) && matchesUser(event) && isSameProfile(event) && affects(event);
    }

    default boolean accept(T event) {
        return true;
    }

    default boolean matchesUser(T event) {
        return true;
    }

    default boolean isSameProfile(T event) {
        return true;
    }

    /** The filter under the live grid's name: whether the event touches what the screen shows. */
    default boolean affects(T event) {
        return true;
    }
}
