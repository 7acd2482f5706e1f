/*
 * Answers prefetch queries against the fragment's current feed data, and refreshes the feed
 * adapter once prefetching reports ready.
 */
package com.bririnix.hashtag.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.prefetch.PrefetchCallback;
import com.bririnix.hashtag.feed.state.HashtagFeedData;

final class FeedItemFilter implements PrefetchCallback {
    final HashtagFeedFragment fragment;

    FeedItemFilter(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }

    @Override
    public final boolean shouldPrefetch(FeedItem feedItem) {
        HashtagFeedData data = this.fragment.feedAdapter.feedData;
        // In grid mode only items in the grid list qualify; every other mode checks the list
        // items, so an item outside the active layout is not prefetched.
        if (data.mode == FeedConfig.GRID) {
            return data.gridItems.contains(feedItem);
        }
        return data.listItems.contains(feedItem);
    }

    @Override
    public final void onReady() {
        this.fragment.feedAdapter.refresh();
    }
}
