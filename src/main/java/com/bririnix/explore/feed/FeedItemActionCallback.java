/*
 * Reports image load results for a feed item to the topical fragment's impression logger, passing
 * true on load and false on failure, together with the item's position and media index.
 */
package com.bririnix.explore.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ImageLoadListener;

final class FeedItemActionCallback implements ImageLoadListener {

    final TopicalExploreFragment owner;

    FeedItemActionCallback(TopicalExploreFragment fragment) {
        owner = fragment;
    }

    @Override
   public final void onImageLoaded(final FeedItem feedItem, final int mposition, final int mmediaIndex) {
        owner.impressionLogger.recordPosition(feedItem, mposition, mmediaIndex, true);
    }

    @Override
   public final void onImageFailed(final FeedItem feedItem, final int mposition, final int mmediaIndex) {
        owner.impressionLogger.recordPosition(feedItem, mposition, mmediaIndex, false);
    }
}
