/*
 * Records image loading progress by writing each reported value into the shared view state's
 * loadIndex, which ImageLoadListener sets back to -1 once the bitmap arrives.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.ProgressCallback;

final class ImageProgressListener implements ProgressCallback {
    final CollectionRowBinder owner;
    final FeedItemViewState postState;

    ImageProgressListener(CollectionRowBinder carouselRowItemBinder, FeedItemViewState feedItemViewState) {
        this.owner = carouselRowItemBinder;
        this.postState = feedItemViewState;
    }

    @Override
    public final void onProgress(int i) {
        this.postState.loadIndex = i;
    }
}
