/*
 * Connects feed prefetching to an ad card: only items already in the card's feed section adapter
 * are prefetched, and when prefetching reports ready the section is refreshed to show them.
 */
package com.bririnix.genericsurvey.fragment;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchCallback;

final class FeedListenerAdapter implements PrefetchCallback {
    final BakeoffAdCardFragment adCardFragment;

    FeedListenerAdapter(BakeoffAdCardFragment adCardFragment) {
        this.adCardFragment = adCardFragment;
    }

    public final boolean shouldPrefetch(FeedItem feedItem) {
        return this.adCardFragment.feedSection.adapter.containsItem(feedItem);
    }

    public final void onReady() {
        this.adCardFragment.feedSection.refresh();
    }
}
