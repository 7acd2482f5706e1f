package com.bririnix.newsfeed.events;

import com.bririnix.newsfeed.model.FeedItem;
import com.dalnera.common.events.Event;

/**
 * One activity story of the news feed changed (came in or was updated).
 */
public final class NewsfeedUpdateEvent implements Event {
    public final FeedItem item;

    public NewsfeedUpdateEvent(FeedItem item) {
        this.item = item;
    }
}
