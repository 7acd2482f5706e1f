/*
 * Prefetch hook for the explore grid: an item is prefetched only if the section adapter's
 * mediaByKey map holds it as a value, and when prefetching reports ready the grid adapter is told
 * its data changed.
 */
package com.bririnix.explore.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchCallback;

final class ContainsItemCallback implements PrefetchCallback {
	final ExploreGridFragment owner;

	ContainsItemCallback(ExploreGridFragment exploreFragemnt) {
		this.owner = exploreFragemnt;
	}

	@Override
	public final boolean shouldPrefetch(FeedItem feedItem) {
		return this.owner.gridAdapter.sectionAdapter.mediaByKey.containsValue(feedItem);
	}

	@Override
	public final void onReady() {
		this.owner.gridAdapter.onDataChanged();
	}
}
