/*
 * Accepts an item only if its deleteStatus is 0 and the fragment's item state does not mark it
 * hidden; any non-FeedItem makes the cast throw.
 */
package com.bririnix.explore.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaFilter;

final class VisibleMediaFilter implements MediaFilter {
	final ExploreFragment owner;

	VisibleMediaFilter(ExploreFragment owner) {
		this.owner = owner;
	}

	@Override
	public final boolean accept(Object item) {
		FeedItem feedItem = (FeedItem) item;
		return feedItem.deleteStatus == 0 && !owner.itemStates.getItemState(feedItem).hidden;
	}
}
