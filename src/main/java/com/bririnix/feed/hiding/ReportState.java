package com.bririnix.feed.hiding;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.util.report.ReportCompletedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The report flows open on a feed: each reported item with the listener that acts on it once the
 * report completes. start() waits for the next ReportCompletedEvent; that event hands every
 * pending item to its listener, clears them and ends the wait.
 */
public final class ReportState implements EventReceiver<ReportCompletedEvent> {
    /** True from the time a report flow opens until its completion is handled. */
    public boolean active;
    public final Map<FeedItem, FeedEventListener> listeners = new HashMap<>();
    private boolean registered;

    public final void start() {
        if (!this.registered) {
            this.registered = true;
            EventBus.instance.register(ReportCompletedEvent.class, this);
        }
    }

    /** Stops waiting, keeping the pending items (the host's view went away). */
    public final void stop() {
        if (this.registered) {
            this.registered = false;
            EventBus.instance.unregister(ReportCompletedEvent.class, this);
        }
    }

    @Override
    public final void onEvent(ReportCompletedEvent event) {
        stop();
        List<Map.Entry<FeedItem, FeedEventListener>> pending = new ArrayList<>(this.listeners.entrySet());
        this.listeners.clear();
        this.active = false;
        for (Map.Entry<FeedItem, FeedEventListener> entry : pending) {
            entry.getValue().onEvent(entry.getKey());
        }
    }
}
