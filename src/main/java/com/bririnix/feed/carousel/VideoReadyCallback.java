/*
 * Stands in for a zero-rating play button's fallback on a carousel video page, sending a play
 * request for that child back through the carousel callbacks.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ZeroRatingFallbackAction;

final class VideoReadyCallback implements ZeroRatingFallbackAction {
        final CarouselViewHolder binder;
        final FeedItem item;
        final CarouselPageListener pageListener;

        VideoReadyCallback(CarouselPageListener pageListener, FeedItem item, CarouselViewHolder binder) {
            this.pageListener = pageListener;
            this.item = item;
            this.binder = binder;
        }

        @Override
        public final void onFallback() {
            CarouselPageListener v = pageListener;

            // The view state and row position are read from the page listener when the fallback
            // fires, not copied at construction.
            v.binder.carouselCallbacks.onVideoPlayRequested(item, v.viewModel, v.position, binder);
        }
    }
