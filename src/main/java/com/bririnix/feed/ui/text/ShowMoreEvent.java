package com.bririnix.feed.ui.text;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

/**
 * Posted when the "more" link of an item's caption is tapped: the item whose options to show.
 */
public class ShowMoreEvent implements Event {
    public final FeedItem item;

    public ShowMoreEvent(FeedItem item) {
        this.item = item;
    }
}
