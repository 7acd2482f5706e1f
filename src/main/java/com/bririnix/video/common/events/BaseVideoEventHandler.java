package com.bririnix.video.common.events;

import com.dalnera.common.events.EventReceiver;

/**
 * Receives video events for one subscriber (a broadcast or call id): an event reaches
 * {@link #handle} only when {@link #shouldHandle} lets it through.
 */
public abstract class BaseVideoEventHandler<E extends VideoEvent> implements EventReceiver<E> {
    /** The id this handler listens for. */
    public final String subscriber;

    public BaseVideoEventHandler(String subscriber) {
        this.subscriber = subscriber;
    }

    /** By default, the events about this handler's id. */
    public boolean shouldHandle(VideoEvent event) {
        return this.subscriber != null && this.subscriber.equals(event.id);
    }

    protected abstract void handle(VideoEvent event);

    @Override
    public final void onEvent(E event) {
        if (shouldHandle(event)) {
            handle(event);
        }
    }
}
