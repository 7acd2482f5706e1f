package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

/**
 * Posted when a comment row's link to its post is tapped: the post to open.
 */
public class FeedItemEvent implements Event {
    public final FeedItem item;

    public FeedItemEvent(FeedItem item) {
        this.item = item;
    }
}
