/*
 * Acts as a prefetch callback tied to the feed adapter's item store. shouldPrefetch returns true
 * for an item the store already holds, either the same object in itemSet or one with the same id
 * in itemsById. onReady tells the adapter that the feed was refreshed.
 */
package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.FeedItemStore;

final class FeedItemFilter implements com.bririnix.feed.prefetch.PrefetchCallback {
    final MainFeedFragment fragment;

    FeedItemFilter(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final boolean shouldPrefetch(FeedItem feedItem) {
        FeedItemStore collection = this.fragment.feedAdapter.feedItems;
        return collection.itemSet.contains(feedItem) || collection.itemsById.containsKey(feedItem.id);
    }

    @Override
    public final void onReady() {
        this.fragment.feedAdapter.onFeedRefreshed();
    }
}
