package com.dalnera.common.eventbus;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventSubscriber2;

/**
 * A subscriber of one event type, registered on the
 * {@link com.dalnera.common.events.EventBus} like any {@link EventSubscriber2}.
 */
public interface EventListener<T extends Event> extends EventSubscriber2<T> {
}
