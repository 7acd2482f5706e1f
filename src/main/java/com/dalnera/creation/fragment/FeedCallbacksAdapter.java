/*
 * Implements the carousel's binding and image callback interfaces for the edit screen, where
 * almost every feed gesture, bitmap event and progress report is ignored. The only state is the
 * fragment, kept in a final field, and only a reveal request acts on it.
 */
package com.dalnera.creation.fragment;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.carousel.CarouselBindingCallbacks;
import com.bririnix.feed.carousel.CarouselImageCallback;
import com.bririnix.feed.carousel.CarouselItemHolder;
import com.bririnix.feed.carousel.CarouselViewHolder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.gestures.PinchGestureDetector;
import com.dalnera.ui.touch.ZoomGestureDetector;

/**
 * Carousel callbacks for the edit screen. Every callback is empty except onRevealRequested.
 */
public final class FeedCallbacksAdapter implements CarouselBindingCallbacks, CarouselImageCallback {
   /**
    * The fragment is not checked for null, and onRevealRequested dereferences it.
    */
   public FeedCallbacksAdapter(EditMediaFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Swipe and pinch input on the carousel gets no response from this adapter.
    */
   @Override
   public void onItemSwipe(PinchGestureDetector touchGesture, FeedItem feedItem, FeedItemViewState state, int position, CarouselViewHolder holder) {
   }

   @Override
   public void onAppealRequested(FeedItem feedItem) {
   }

   @Override
   public void onDismissRequested(FeedItem feedItem) {
   }

   @Override
   public void onItemTap(FeedItem feedItem, FeedItemViewState state, int position, CarouselViewHolder holder) {
   }

   @Override
   public void onItemLongPress(FeedItem feedItem, FeedItemViewState state, int position, CarouselViewHolder holder) {
   }

   /**
    * A revealed item reruns performAction, the same path a SimpleActionClickListener click takes.
    */
   @Override
   public void onRevealRequested(FeedItem feedItem) {
      // The call runs synchronously on the thread that delivers the reveal callback.
      this.fragment.performAction();
   }

   public void onTextChanged(String text) {
   }

   @Override
   public void onSponsoredAction(FeedItem feedItem, FeedItemViewState state, View targetView) {
   }

   @Override
   public void onCarouselGesture(ZoomGestureDetector touchGesture, FeedItem feedItem, FeedItemViewState state, int position, CarouselItemHolder holder) {
   }

   @Override
   public void onCarouselTap(FeedItem feedItem, FeedItemViewState state, int position, CarouselItemHolder holder) {
   }

   public void onProgressChanged(float progress) {
   }

   @Override
   public void onCarouselMotion(FeedItem feedItem, FeedItemViewState state, int position, CarouselItemHolder holder, MotionEvent event) {
   }

   /**
    * Loaded and bound bitmaps are ignored, and this adapter keeps no reference to them.
    */
   @Override
   public void onBitmapLoaded(Bitmap bitmap, FeedItem feedItem, FeedItemViewState state, CarouselItemHolder holder) {
   }

   @Override
   public void onBitmapBound(Bitmap bitmap, FeedItem feedItem, FeedItemViewState state, CarouselViewHolder holder) {
   }

   public void onSwipeProgress(float progress) {
   }

   public void onDragProgress(float progress) {
   }

   /**
    * Taps on people tags in the carousel are ignored, so the tag editor opens only through other
    * listeners such as TagDialogClickListener.
    */
   @Override
   public void onPeopleTagClicked(FeedItem feedItem) {
   }

   public void onRetry() {
   }

   /**
    * Set once in the constructor. Only onRevealRequested reads it.
    */
   final EditMediaFragment fragment;
}
