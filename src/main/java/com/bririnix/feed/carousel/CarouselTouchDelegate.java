/*
 * Touch handler for carousel pages that zoom. It hands every touch event to a MediaZoomController
 * built over the page image and frame, and it receives that controller's zoom, tap, pinch and
 * action callbacks. Zoom progress, actions and reset go straight to the binder callbacks. Taps,
 * double taps and pinch start become item callbacks that carry the item, view state, row position
 * and holder captured at construction.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.MotionEvent;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.binders.MediaZoomController;
import com.bririnix.feed.ui.header.TouchInterceptor;
import com.bririnix.feed.ui.binders.ZoomGestureCallback;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.gestures.PinchGestureDetector;

public final class CarouselTouchDelegate implements TouchInterceptor, ZoomGestureCallback {
   private final CarouselBindingCallbacks binder;
   private final CarouselViewHolder bindings;
   private final FeedItem mediaItem;
   /**
    * Holds the item's view state; the item itself is in mediaItem.
    */
   private final FeedItemViewState feedItem;
   private final int position;
   /**
    * The zoom controller decides whether each touch is consumed, and it calls back into this
    * object.
    */
   private final MediaZoomController touchDelegate;

   public CarouselTouchDelegate(Context context, CarouselBindingCallbacks binder, CarouselViewHolder bindings, FeedItem mediaItem, FeedItemViewState feedItem, int position) {
      this.touchDelegate = new MediaZoomController(context, this, bindings.image, bindings.mediaFrame, mediaItem);
      this.binder = binder;
      this.bindings = bindings;
      this.mediaItem = mediaItem;
      this.feedItem = feedItem;
      this.position = position;
   }

   @Override
   public final void onZoomBegin(float value) {
      this.binder.onZoomBegin(value);
   }

   /**
    * Pinch start is reported as a swipe, with the detector passed through.
    */
   @Override
   public final void onPinchStart(PinchGestureDetector detector) {
      CarouselBindingCallbacks callbacks = this.binder;
      FeedItem item = this.mediaItem;
      FeedItemViewState state = this.feedItem;
      int itemPosition = this.position;
      CarouselViewHolder holder = this.bindings;
      callbacks.onItemSwipe(detector, item, state, itemPosition, holder);
   }

   @Override
   public final void onAction(String action) {
      this.binder.onAction(action);
   }

   @Override
   public final boolean shouldIntercept(MotionEvent event) {
      // Whether the event is consumed is decided entirely by the zoom controller.
      return this.touchDelegate.onTouchEvent(event);
   }

   @Override
   public final void onReset() {
      this.binder.onReset();
   }

   @Override
   public final void onDoubleTap() {
      CarouselBindingCallbacks callbacks = this.binder;
      FeedItem item = this.mediaItem;
      FeedItemViewState state = this.feedItem;
      int itemPosition = this.position;
      CarouselViewHolder holder = this.bindings;
      // A double tap is reported as onItemTap, the same as a single tap.
      callbacks.onItemTap(item, state, itemPosition, holder);
   }

   @Override
   public final void onZoomUpdate(float value) {
      this.binder.onZoomUpdate(value);
   }

   @Override
   public final void onSingleTap(MotionEvent event) {
      CarouselBindingCallbacks callbacks = this.binder;
      FeedItem item = this.mediaItem;
      FeedItemViewState state = this.feedItem;
      int itemPosition = this.position;
      CarouselViewHolder holder = this.bindings;
      callbacks.onItemTap(item, state, itemPosition, holder);
   }

   @Override
   public final void onZoomEnd(float value) {
      this.binder.onZoomEnd(value);
   }
}
