/*
 * Prefetch callback that hands both decisions to the host's feed adapter: whether an item should
 * be prefetched, and refreshing the adapter once prefetched data is ready.
 */
package com.bririnix.explore.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchCallback;

final class DelegatingVisibilityCallback implements PrefetchCallback {

    final ExploreFeedHost delegate;

    DelegatingVisibilityCallback(ExploreFeedHost exploreFeedHost) {
        delegate = exploreFeedHost;
    }

    @Override
   public final boolean shouldPrefetch(FeedItem feedItem) {
        return delegate.feedAdapter.shouldPrefetch(feedItem);
    }

    @Override
   public final void onReady() {
        delegate.feedAdapter.onDataChanged();
    }
}
