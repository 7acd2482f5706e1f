package com.bririnix.video.live.ui.streaming;

import com.bririnix.video.live.guest.StatusListener;
import com.dalnera.model.live.LiveStatus;

final class NotifyListenersRunnable implements Runnable {

    final LiveListenerRegistry owner;
    final LiveStatus status;

    NotifyListenersRunnable(LiveListenerRegistry liveListenerRegistry, LiveStatus liveStatus) {
        this.owner = liveListenerRegistry;
        this.status = liveStatus;
    }

    /**
     * Reads the registry's listener set when it runs, not when it was posted.
     */
    @Override
    public final void run() {
        for (StatusListener statusListener : owner.listeners) {
            statusListener.onStatusChanged(this.status);
        }
    }
}
