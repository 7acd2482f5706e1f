/*
 * Prefetch callback for the topical fragment: an item is prefetched only if the section adapter's
 * media map holds it as a value, and readiness triggers the adapter's data-changed refresh.
 */
package com.bririnix.explore.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchCallback;

final class FeedVisibilityCallback implements PrefetchCallback {

    final TopicalExploreFragment owner;

    FeedVisibilityCallback(TopicalExploreFragment fragment) {
        owner = fragment;
    }

    @Override
   public final boolean shouldPrefetch(FeedItem feedItem) {
        return owner.adapter.sectionAdapter.mediaByKey.containsValue(feedItem);
    }

    @Override
   public final void onReady() {
        owner.adapter.onDataChanged();
    }
}
