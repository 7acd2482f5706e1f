/*
 * Reports a finished image load on a carousel page to the binder's callbacks, with the child item,
 * view state and holder captured when the page was bound.
 */
package com.bririnix.feed.carousel;

import android.graphics.Bitmap;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.BitmapCallback;

final class CarouselImageLoadListener implements BitmapCallback {
   final CarouselVideoMediaBinder outer;
   final FeedItemViewState itemState;
   final FeedItem feedItem;
   final CarouselViewHolder holder;

   CarouselImageLoadListener(CarouselVideoMediaBinder outer, FeedItemViewState itemState, FeedItem feedItem, CarouselViewHolder holder) {
      this.outer = outer;
      this.itemState = itemState;
      this.feedItem = feedItem;
      this.holder = holder;
   }

   @Override
   public final void onBitmap(Bitmap bitmap) {
      // Setting -1 marks the load as done. The binder sets loadIndex to 0 before loading, and
      // CarouselProgressListener writes progress into it while the load runs.
      this.itemState.loadIndex = -1;
      CarouselBindingCallbacks callbacks = this.outer.binderCallbacks;
      FeedItem item = this.feedItem;
      FeedItemViewState state = this.itemState;
      CarouselViewHolder viewHolder = this.holder;
      callbacks.onBitmapBound(bitmap, item, state, viewHolder);
   }
}
