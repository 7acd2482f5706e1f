/*
 * Turns raw touch events on a carousel page's media frame into tap and pinch callbacks for one
 * bound item. Every event goes to both a pinch detector and a platform GestureDetector, and the
 * two share one CarouselGestureListener. That listener reads the item, position, holder and view
 * state back from this handler's package-private fields.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.header.TouchInterceptor;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.gestures.PinchGestureDetector;

public final class CarouselGestureHandler implements TouchInterceptor {
   final CarouselViewHolder holder;
   final int position;
   final FeedItem feedItem;
   final FeedItemViewState itemState;
   final CarouselItemListener listener;
   private final PinchGestureDetector swipeDetector;
   private final GestureDetector gestureDetector;

   public CarouselGestureHandler(Context context, CarouselItemListener listener, CarouselViewHolder holder, int position, FeedItem feedItem, FeedItemViewState itemState) {
      CarouselGestureListener gestureListener = new CarouselGestureListener(this);
      this.gestureDetector = new GestureDetector(context, gestureListener);
      // With long press off, holding a finger down gives no long-press callback from this
      // detector.
      this.gestureDetector.setIsLongpressEnabled(false);
      this.swipeDetector = new PinchGestureDetector(context);
      this.swipeDetector.listeners.add(gestureListener);
      this.holder = holder;
      this.position = position;
      this.feedItem = feedItem;
      this.itemState = itemState;
      this.listener = listener;
   }

   @Override
   public final boolean shouldIntercept(MotionEvent event) {
      // Once two or more fingers are down, the parent is told not to take over the stream, so the
      // pinch can go on.
      if(event.getPointerCount() >= 2 && this.holder.mediaFrame.getParent() != null) {
         this.holder.mediaFrame.getParent().requestDisallowInterceptTouchEvent(true);
      }

      switch(event.getActionMasked()) {
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
         if(this.holder.mediaFrame.getParent() != null) {
            this.holder.mediaFrame.getParent().requestDisallowInterceptTouchEvent(false);
         }
      // ACTION_UP and ACTION_CANCEL fall through to here after releasing the parent, so the last
      // event still reaches both detectors. Every event is reported as consumed.
      default:
         this.swipeDetector.detector.onTouchEvent(event);
         this.gestureDetector.onTouchEvent(event);
         return true;
      }
   }
}
