package com.dalnera.common.events;

/**
 * Marks an object that can be posted on the {@link EventBus}.
 */
public interface Event {
}
