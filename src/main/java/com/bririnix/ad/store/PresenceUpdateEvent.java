package com.bririnix.ad.store;

import com.bririnix.ad.model.PresenceEvent;

/**
 * Writes the presence of one realtime event into the store, on the background executor. Events
 * that arrive after the session ended, or name no user, are dropped.
 */
public final class PresenceUpdateEvent implements Runnable {
    private final PresenceStore store;
    private final PresenceEvent event;

    public PresenceUpdateEvent(PresenceStore store, PresenceEvent event) {
        this.store = store;
        this.event = event;
    }

    @Override
    public void run() {
        if (store.sessionEnded || event.userId == null) {
            return;
        }
        store.presences.put(event.userId, event.presence);
    }
}
