/*
 * Implements the discovery image-load listener with both callbacks left empty, so a loaded or
 * failed image for a feed item at any position triggers nothing here.
 */
package com.bririnix.hashtag.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.discovery.item.ui.ImageLoadListener;

final class EmptyFeedListener implements ImageLoadListener {
    final HashtagFeedFragment fragment;

    EmptyFeedListener(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }

    @Override
    public final void onImageLoaded(FeedItem feedItem, int position, int loadReason) {
    }

    @Override
    public final void onImageLoadFailed(FeedItem feedItem, int position, int loadReason) {
    }
}
