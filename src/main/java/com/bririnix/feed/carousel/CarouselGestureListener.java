/*
 * Receives tap and pinch events from the two detectors set up by CarouselGestureHandler. It
 * forwards them to the handler's CarouselItemListener, together with the handler's item, view
 * state, position and holder. Pinch start and pinch end also set and clear the view state's
 * isFirstBind flag and notify the state's listeners with change code 10.
 */
package com.bririnix.feed.carousel;

import android.view.MotionEvent;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.gestures.PinchGestureDetector;
import com.dalnera.ui.gestures.PinchGestureListener;
import com.dalnera.ui.gestures.TapGestureAdapter;

final class CarouselGestureListener extends TapGestureAdapter implements PinchGestureListener {
   final CarouselGestureHandler gestureHandler;

   CarouselGestureListener(CarouselGestureHandler gestureHandler) {
      this.gestureHandler = gestureHandler;
   }

   @Override
   public final void onPinchEnd() {
      FeedItemViewState state = this.gestureHandler.itemState;
      state.isFirstBind = false;
      state.notifyListeners(10);
   }

   @Override
   public final boolean onPinchStart(PinchGestureDetector detector) {
      FeedItemViewState state = this.gestureHandler.itemState;
      state.isFirstBind = true;
      state.notifyListeners(10);
      // The flag is set and listeners are notified before onItemSwipe runs, so they already see
      // the pinching state when the swipe callback fires.
      this.gestureHandler.listener.onItemSwipe(detector, this.gestureHandler.feedItem, this.gestureHandler.itemState, this.gestureHandler.position, this.gestureHandler.holder);
      return true;
   }

   @Override
   protected final void onSingleTap(MotionEvent event) {
      CarouselItemListener listener = this.gestureHandler.listener;
      FeedItem item = this.gestureHandler.feedItem;
      FeedItemViewState state = this.gestureHandler.itemState;
      int position = this.gestureHandler.position;
      CarouselViewHolder holder = this.gestureHandler.holder;
      listener.onItemTap(item, state, position, holder);
   }

   @Override
   public final boolean onPinch(PinchGestureDetector detector) {
      // Intermediate pinch updates are accepted but not forwarded; only the start reaches the
      // listener.
      return true;
   }

   @Override
   public final boolean onDoubleTap(MotionEvent event) {
      CarouselItemListener listener = this.gestureHandler.listener;
      FeedItem item = this.gestureHandler.feedItem;
      FeedItemViewState state = this.gestureHandler.itemState;
      int position = this.gestureHandler.position;
      CarouselViewHolder holder = this.gestureHandler.holder;
      // A double tap is reported through onItemTap, the same callback as a single tap.
      listener.onItemTap(item, state, position, holder);
      return true;
   }
}
