package com.bririnix.profile.detail;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.PrefetchCallback;

/**
 * Prefetch callbacks of the photos-of-you grid: only media that its grid holds count, and the grid
 * is rebuilt once they are ready.
 */
final class PrefetchDelegate implements PrefetchCallback {
    final PhotosOfYouFragment fragment;

    PrefetchDelegate(PhotosOfYouFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldPrefetch(FeedItem feedItem) {
        return this.fragment.adapter.loader.containsItem(feedItem);
    }

    @Override
    public void onReady() {
        this.fragment.adapter.refresh();
    }
}
