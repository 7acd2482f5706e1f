package com.dalnera.common.events;

/**
 * A subscriber that first filters: the bus hands it an event only when shouldHandle accepts it.
 */
public interface EventSubscriber extends EventSubscriber2<Event> {
    /** Whether onEvent should get this event; every event is accepted unless overridden. */
    default boolean shouldHandle(Event event) {
        return true;
    }
}
