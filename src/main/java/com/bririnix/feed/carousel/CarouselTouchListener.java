/*
 * OnTouchListener placed on a carousel page's media frame. It chooses its touch handler once, at
 * construction: a zooming CarouselTouchDelegate when isCarousel is true, otherwise a
 * CarouselGestureHandler. Each touch first notifies the view state's listeners with change code
 * 12, then returns what the chosen handler reports.
 */
package com.bririnix.feed.carousel;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.TouchInterceptor;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class CarouselTouchListener implements View.OnTouchListener {
   final CarouselVideoMediaBinder outer;
   private final TouchInterceptor touchHandler;
   final boolean isCarousel;
   final CarouselViewHolder holder;
   final FeedItem feedItem;
   final FeedItemViewState itemState;
   final int position;

   CarouselTouchListener(CarouselVideoMediaBinder outer, boolean isCarousel, CarouselViewHolder holder, FeedItem feedItem, FeedItemViewState itemState, int position) {
      this.outer = outer;
      this.isCarousel = isCarousel;
      this.holder = holder;
      this.feedItem = feedItem;
      this.itemState = itemState;
      this.position = position;
      if(this.isCarousel) {
         // Both handlers receive the binder's context and callbacks. The gesture handler takes
         // position before the item, unlike the delegate.
         this.touchHandler = new CarouselTouchDelegate(this.outer.context, this.outer.binderCallbacks, this.holder, this.feedItem, this.itemState, this.position);
      } else {
         this.touchHandler = new CarouselGestureHandler(this.outer.context, this.outer.binderCallbacks, this.holder, this.position, this.feedItem, this.itemState);
      }

   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      this.itemState.notifyListeners(12);
      return this.touchHandler.shouldIntercept(event);
   }
}
