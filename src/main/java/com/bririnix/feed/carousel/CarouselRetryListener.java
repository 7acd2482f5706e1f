/*
 * Zero-rating fallback action for one carousel page. When it fires, it reports through the binder
 * callbacks' onItemLongPress with the child item, view state, row position and holder captured at
 * bind time.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.ZeroRatingFallbackAction;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class CarouselRetryListener implements ZeroRatingFallbackAction {
   final CarouselVideoMediaBinder outer;
   final FeedItem feedItem;
   final FeedItemViewState itemState;
   final int position;
   final CarouselViewHolder holder;

   CarouselRetryListener(CarouselVideoMediaBinder outer, FeedItem feedItem, FeedItemViewState itemState, int position, CarouselViewHolder holder) {
      this.outer = outer;
      this.feedItem = feedItem;
      this.itemState = itemState;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onFallback() {
      // The callbacks are read from the binder when the fallback fires, not stored in this object.
      CarouselBindingCallbacks callbacks = this.outer.binderCallbacks;
      FeedItem item = this.feedItem;
      FeedItemViewState state = this.itemState;
      int itemPosition = this.position;
      CarouselViewHolder viewHolder = this.holder;
      callbacks.onItemLongPress(item, state, itemPosition, viewHolder);
   }
}
