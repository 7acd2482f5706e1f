package com.bririnix.mainfeed.adapter;

import com.dalnera.common.events.EventReceiver;

/**
 * Keeps the sponsored story's index from the latest feed snapshot (FeedSnapshotEvent), which the
 * feed's callbacks read when they log a sponsored story; 0 until a snapshot arrives.
 */
public final class FeedSnapshotListener implements EventReceiver<FeedSnapshotEvent> {
    public int index;

    @Override
    public void onEvent(FeedSnapshotEvent event) {
        this.index = event.index;
    }
}
