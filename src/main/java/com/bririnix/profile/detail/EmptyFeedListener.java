/*
 * A FeedItemViewListener whose visibility callback does nothing, for places that need a listener
 * but no reaction.
 */
package com.bririnix.profile.detail;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.list.FeedItemViewListener;

final class EmptyFeedListener implements FeedItemViewListener {

	public EmptyFeedListener() {
	}

	@Override
	public void onItemVisible(FeedItem item, int index, int total) {
	}
}
