package com.bririnix.save.model;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

/**
 * Posted when the viewer saves a post: the saved feed in grid mode marks it as saved.
 */
public final class SaveRequestedEvent implements Event {
    public final FeedItem media;

    public SaveRequestedEvent(FeedItem media) {
        this.media = media;
    }
}
