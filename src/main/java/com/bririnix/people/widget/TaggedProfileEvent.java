package com.bririnix.people.widget;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

/**
 * A tag of a person on a post was tapped: the feed opens that person's profile.
 */
public final class TaggedProfileEvent implements Event {
    public final FeedItem item;
    public final String username;

    public TaggedProfileEvent(FeedItem item, String username) {
        this.item = item;
        this.username = username;
    }
}
