/*
 * Satisfies the header image-load listener with empty callbacks: neither a loaded nor a failed
 * image for a feed item leads to any work in this class.
 */
package com.bririnix.hashtag.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ImageLoadListener;

final class EmptyItemListener implements ImageLoadListener {
    final HashtagFeedFragment fragment;

    EmptyItemListener(HashtagFeedFragment hashtagFeedFragment) {
        this.fragment = hashtagFeedFragment;
    }

    @Override
    public final void onImageLoaded(FeedItem feedItem, int position, int type) {
    }

    @Override
    public final void onImageFailed(FeedItem feedItem, int position, int type) {
    }
}
