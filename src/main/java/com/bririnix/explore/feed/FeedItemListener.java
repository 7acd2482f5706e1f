/*
 * Image load listener for feed items whose success and failure callbacks both do nothing, so it
 * never affects the fragment it holds.
 */
package com.bririnix.explore.feed;

import com.bririnix.discovery.item.ui.ImageLoadListener;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.hashtag.feed.HashtagFeedFragment;

final class FeedItemListener implements ImageLoadListener {
    final HashtagFeedFragment fragment;

    FeedItemListener(HashtagFeedFragment parent) {
        this.fragment = parent;
    }

    @Override
    public final void onImageLoadFailed(FeedItem feedItem, int position, int total) {
    }

    @Override
    public final void onImageLoaded(FeedItem feedItem, int position, int total) {
    }
}
