/*
 * Writes each progress value from the image view into the shared view state's loadIndex, after the
 * 0 set by CarouselMediaBinder.bindView and before the -1 set by BitmapLoadCallback.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.ProgressCallback;

final class ImageProgressCallback implements ProgressCallback {
    final CarouselMediaBinder binder;
    final FeedItemViewState item;

    ImageProgressCallback(CarouselMediaBinder carouselMediaBinder, FeedItemViewState feedItemViewState) {
        this.binder = carouselMediaBinder;
        this.item = feedItemViewState;
    }

    @Override
    public final void onProgress(int progress) {
        this.item.loadIndex = progress;
    }
}
