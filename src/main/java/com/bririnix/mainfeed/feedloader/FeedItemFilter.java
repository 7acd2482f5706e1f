package com.bririnix.mainfeed.feedloader;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.FeedItemCollection;

final class FeedItemFilter implements com.bririnix.feed.prefetch.PrefetchCallback {
    final MainFeedFragment fragment;

    FeedItemFilter(MainFeedFragment mainFeedFragment) {
        this.fragment = mainFeedFragment;
    }

    @Override
    public final boolean shouldPrefetch(FeedItem feedItem) {
        FeedItemCollection collection = this.fragment.feedAdapter.feedItems;
        return collection.itemSet.contains(feedItem) || collection.itemsById.containsKey(feedItem.id);
    }

    @Override
    public final void onReady() {
        this.fragment.feedAdapter.onFeedRefreshed();
    }
}
