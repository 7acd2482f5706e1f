package com.bririnix.newsfeed.data;

import com.dalnera.common.events.Event;

/**
 * Posted by the NewsfeedStore when a fetch of the activity feed failed.
 */
public final class FeedErrorEvent implements Event {
    public final String message;

    public FeedErrorEvent(String message) {
        this.message = message;
    }
}
