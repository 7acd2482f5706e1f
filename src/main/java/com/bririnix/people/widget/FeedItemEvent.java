/*
 * An event that carries a feed item and a text label to listeners of the shared event type.
 */
package com.bririnix.people.widget;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

public class FeedItemEvent
        implements Event {

    public final FeedItem source;
    public final String label;

    public FeedItemEvent(FeedItem source, String label) {
        this.source = source;
        this.label = label;
    }
}
