package com.dalnera.common.eventbus;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;

/**
 * A subscriber of one event type, registered on the
 * {@link com.dalnera.common.events.EventBus} like any {@link EventReceiver}.
 */
public interface EventListener<T extends Event> extends EventReceiver<T> {
}
