/*
 * Delivers one live status to every listener registered at the moment it runs.
 */
package com.bririnix.video.live.ui.streaming;

import com.bririnix.video.live.guest.StatusListener;
import com.dalnera.model.live.LiveStatus;

import java.util.ArrayList;
import java.util.List;

final class NotifyListenersRunnable implements Runnable {

    final LiveListenerRegistry owner;
    final LiveStatus status;

    NotifyListenersRunnable(LiveListenerRegistry liveListenerRegistry, LiveStatus liveStatus) {
        this.owner = liveListenerRegistry;
        this.status = liveStatus;
    }

    @Override
    public final void run() {
        List<StatusListener> listeners;
        // Copied under the registry's lock, which add, remove and the session's end also take.
        synchronized (owner) {
            // Callbacks run on a copy and outside the lock. A listener can therefore add or remove
            // listeners while being notified without a ConcurrentModificationException, and other
            // threads' adds and removes are not held up by slow callbacks.
            listeners = new ArrayList<>(owner.listeners);
        }
        for (StatusListener statusListener : listeners) {
            statusListener.onStatusChanged(this.status);
        }
    }
}
