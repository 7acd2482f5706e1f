package com.bririnix.mainfeed.adapter;

import com.dalnera.common.events.Event;

/** A snapshot of the main feed's rows was taken: the index of the sponsored story in it. */
public final class FeedSnapshotEvent implements Event {
    public final int index;

    public FeedSnapshotEvent(int index) {
        this.index = index;
    }
}
