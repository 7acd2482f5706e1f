/*
 * Callbacks for gestures on one carousel page. Each receives the item, its view state, the row
 * position and the page holder, and onItemSwipe also receives the pinch detector.
 */
package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.gestures.PinchGestureDetector;

public interface CarouselItemListener {
   void onItemLongPress(FeedItem feedItem, FeedItemViewState viewState, int position, CarouselViewHolder holder);

   void onItemSwipe(PinchGestureDetector detector, FeedItem feedItem, FeedItemViewState viewState, int position, CarouselViewHolder holder);

   void onItemTap(FeedItem feedItem, FeedItemViewState viewState, int position, CarouselViewHolder holder);
}
