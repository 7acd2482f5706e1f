package com.bririnix.video.live.events;

import com.dalnera.common.events.Event;

import java.util.Set;

/** The viewers of the broadcast changed: the ids of those shown, and how many watch in all. */
public final class ViewersChangedEvent implements Event {
    public final Set<String> viewers;
    public final int totalCount;

    public ViewersChangedEvent(Set<String> viewers, int totalCount) {
        this.viewers = viewers;
        this.totalCount = totalCount;
    }
}
