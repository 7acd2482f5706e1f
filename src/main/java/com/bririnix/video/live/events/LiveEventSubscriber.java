package com.bririnix.video.live.events;

import com.bririnix.video.common.events.VideoEvent;
import com.dalnera.common.events.EventReceiver;

/** Receives the live events about one broadcast (the subscriber id) and drops the others. */
public abstract class LiveEventSubscriber implements EventReceiver<LiveEvent> {
    public final String subscriber;

    public LiveEventSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }

    public abstract void onEvent(VideoEvent event);

    @Override
    public final void onEvent(LiveEvent event) {
        if (this.subscriber != null && this.subscriber.equals(event.id)) {
            onEvent((VideoEvent) event);
        }
    }
}
