package com.bririnix.newsfeed.events;

import com.dalnera.common.events.Event;

/**
 * The news screen came into view (visible) or left it.
 */
public final class NewsfeedVisibilityEvent implements Event {
    public final boolean visible;

    public NewsfeedVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
