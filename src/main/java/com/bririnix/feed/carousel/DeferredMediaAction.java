/*
 * Captures a row's item, view state, position and holder when it is created, so that a zero-rating
 * fallback can replay them later. onFallback passes those captured values to the owning binder's
 * callbacks as a media double tap, and nothing is re-read at that point.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ZeroRatingFallbackAction;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class DeferredMediaAction implements ZeroRatingFallbackAction {
    final CollectionRowBinder owner;
    final FeedItem item;
    final FeedItemViewState postState;
    final int position;
    final CollectionRowViewHolder holder;

    DeferredMediaAction(CollectionRowBinder carouselRowItemBinder, FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CollectionRowViewHolder carouselViewHolder2) {
        this.owner = carouselRowItemBinder;
        this.item = feedItem;
        this.postState = feedItemViewState;
        this.position = i;
        this.holder = carouselViewHolder2;
    }

    @Override
    public final void onFallback() {
        this.owner.callbacks.onMediaDoubleTap(this.item, this.postState, this.position, this.holder);
    }
}
