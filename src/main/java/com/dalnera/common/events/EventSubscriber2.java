package com.dalnera.common.events;

/**
 * Receives the events of the type it is registered for on the {@link EventBus}.
 */
public interface EventSubscriber2<T extends Event> {
    void onEvent(T event);
}
