/*
 * Immutable event value pairing an item id with its feed item and the ViewMode recorded as its
 * source; all three fields are set once in the constructor.
 */
package com.bririnix.explore.feed;

import com.dalnera.common.events.Event;
import com.bririnix.explore.layout.ViewMode;
import com.bririnix.feed.items.FeedItem;

public class ExploreItemEvent implements Event {
	public final String itemId;
	public final FeedItem feedItem;
	public final ViewMode source;
	public ExploreItemEvent(String itemId, FeedItem feedItem, ViewMode viewMode) {
		this.itemId = itemId;
		this.feedItem = feedItem;
		this.source = viewMode;
	}
}
