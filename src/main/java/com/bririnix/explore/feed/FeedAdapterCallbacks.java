/*
 * Connects prefetch callbacks to the fragment's feed adapter. A prefetch is allowed only for items
 * that the adapter's feed controller holds, and a ready signal refreshes the list.
 */
package com.bririnix.explore.feed;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchCallback;

final class FeedAdapterCallbacks implements PrefetchCallback {
    final VideoFeedFragment fragment;

    FeedAdapterCallbacks(VideoFeedFragment videoFeedFragment) {
        this.fragment = videoFeedFragment;
    }

    @Override
    public final boolean shouldPrefetch(FeedItem feedItem) {
        return this.fragment.feedAdapter.feedController.containsItem(feedItem);
    }

    @Override
    public final void onReady() {
        BaseAdapter feedAdapter = this.fragment.feedAdapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, -1300996068);
        // Makes the list rebind its rows so the prefetched content is shown.
        feedAdapter.notifyDataSetChanged();
    }
}
