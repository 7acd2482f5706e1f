/*
 * Lets the media prefetcher ask whether an item is still shown in the chaining fragment's explore
 * feed, and rebuilds the feed when prefetched media is ready.
 */
package com.bririnix.explore.feed;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.explore.adapters.ExploreItemBuffer;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchCallback;

final class ExplorePrefetchCallback implements PrefetchCallback {
    final ExploreChainingFeedFragment fragment;

    ExplorePrefetchCallback(ExploreChainingFeedFragment fragment) {
        this.fragment = fragment;
    }

    // True while the item is still shown in the explore feed
    @Override
    public final boolean shouldPrefetch(FeedItem feedItem) {
        // Matches by id against visibleItems from the last rebuild and skips carousels, so an item
        // that was filtered out or not yet loaded returns false.
        ExploreItemBuffer exploreItemBufferNow = fragment.feedAdapter.itemBuffer;
        String id = feedItem.id;
        for (Object item : exploreItemBufferNow.visibleItems) {
            if ((item instanceof FeedItem) && ((FeedItem) item).id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onReady() {
        // Readiness rebuilds every row, not only the one whose media arrived.
        BaseAdapter exploreFeedAdapterNow = fragment.feedAdapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, -1181209380);
        exploreFeedAdapterNow.notifyDataSetChanged();
    }
}
