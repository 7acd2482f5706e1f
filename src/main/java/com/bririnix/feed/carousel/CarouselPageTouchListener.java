/*
 * Callbacks that a carousel page's touch handling sends to its host. Each one carries the page's
 * item, its view state, its position and its holder; the motion callback also gets the raw event
 * and the gesture callback the zoom detector.
 */
package com.bririnix.feed.carousel;

import android.view.MotionEvent;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.touch.ZoomGestureDetector;

public interface CarouselPageTouchListener {
    void onCarouselTap(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CarouselItemHolder carouselItemHolder);

    void onCarouselMotion(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CarouselItemHolder carouselItemHolder, MotionEvent motionEvent);

    void onCarouselGesture(ZoomGestureDetector zoomTouchHandler, FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CarouselItemHolder carouselItemHolder);
}
