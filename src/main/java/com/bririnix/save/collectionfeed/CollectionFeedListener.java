/*
 * Prefetch callback for the collection feed: an item is prefetched only if it is among the values
 * of the adapter model's id map, and a ready signal is passed on to the adapter.
 */
package com.bririnix.save.collectionfeed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchCallback;

final class CollectionFeedListener implements PrefetchCallback {
    final CollectionFeedFragment fragment;

    CollectionFeedListener(CollectionFeedFragment collectionFeedFragment) {
        this.fragment = collectionFeedFragment;
    }

    @Override
    public final boolean shouldPrefetch(FeedItem feedItem) {
        return this.fragment.adapter.model.itemsById.containsValue(feedItem);
    }

    @Override
    public final void onReady() {
        this.fragment.adapter.onPrefetchReady();
    }
}
