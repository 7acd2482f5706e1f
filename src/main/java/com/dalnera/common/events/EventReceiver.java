package com.dalnera.common.events;

/**
 * Receives the events of the type it is registered for on the {@link EventBus}.
 */
public interface EventReceiver<T extends Event> {
    void onEvent(T event);
}
