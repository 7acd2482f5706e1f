/*
 * Carries an item id, a feed item and a view mode, storing each value twice so that both sets of
 * field names read the same reference.
 */
package com.bririnix.explore.feed;

import com.bririnix.explore.layout.ViewMode;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.Event;

public class ExploreEvent implements Event {
    public final String id;
    public final FeedItem feedItem;
    public final ViewMode viewMode;
    /** The same values under the names the listeners read. */
    public final String key;
    public final FeedItem media;
    public final ViewMode category;

    /**
     * No checks are made; null arguments pass into both field sets.
     */
    public ExploreEvent(String id, FeedItem feedItem, ViewMode viewMode) {
        this.id = id;
        this.feedItem = feedItem;
        this.viewMode = viewMode;
        this.key = id;
        this.media = feedItem;
        this.category = viewMode;
    }
}
