package com.bririnix.hashtag.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ImageLoadListener;

/**
 * Implements the feed header ImageLoadListener with empty callbacks, so load results are ignored.
 */
final class EmptyItemListener implements ImageLoadListener {
    final HashtagFeedFragment fragment;

    EmptyItemListener(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }

    @Override
    public final void onImageLoaded(FeedItem feedItem, int i, int i2) {
    }

    @Override
    public final void onImageFailed(FeedItem feedItem, int i, int i2) {
    }
}
