/*
 * Reports image load outcomes for grid items to the grid fragment's onPlaybackChanged, with true
 * for a loaded image and false for a failed one, along with the item's position and media index.
 */
package com.bririnix.explore.feed;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ImageLoadListener;

final class VideoPlaybackCallback implements ImageLoadListener {

    final ExploreGridFragment owner;

    VideoPlaybackCallback(ExploreGridFragment fragment) {
        owner = fragment;
    }

    @Override
   public final void onImageLoaded(final FeedItem feedItem, final int mposition, final int mmediaIndex) {
        owner.onPlaybackChanged(feedItem, mposition, mmediaIndex, true);
    }

    @Override
   public final void onImageFailed(final FeedItem feedItem, final int mposition, final int mmediaIndex) {
        owner.onPlaybackChanged(feedItem, mposition, mmediaIndex, false);
    }
}
