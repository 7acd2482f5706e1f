package com.bririnix.newsfeed.events;

import com.dalnera.common.events.Event;

/**
 * The count of new items that wait for the user's own profile; above zero the profile tab shows
 * its dot.
 */
public final class FeedCountEvent implements Event {
    public final int count;

    public FeedCountEvent(int count) {
        this.count = count;
    }
}
