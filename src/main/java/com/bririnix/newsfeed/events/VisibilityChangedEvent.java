package com.bririnix.newsfeed.events;

import com.dalnera.common.events.Event;

/** Posted when the "You" activity feed is shown to the user or hidden from them. */
public final class VisibilityChangedEvent implements Event {
    public final boolean visible;

    public VisibilityChangedEvent(boolean visible) {
        this.visible = visible;
    }
}
