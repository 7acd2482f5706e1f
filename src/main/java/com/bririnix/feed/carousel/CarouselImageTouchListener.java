/*
 * Forwards each touch on a carousel image to a GestureController that the constructor builds from
 * the binder's context and callback and the same holder, position, item and view state. Every
 * event first notifies the view state's listeners with code 12. While two or more pointers are
 * down, the image's frame layout asks its parent not to intercept, and it lifts that request when
 * the gesture ends. The event then goes to the scale detector and after that to the gesture
 * detector.
 */
package com.bririnix.feed.carousel;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class CarouselImageTouchListener implements View.OnTouchListener {
    final CarouselMediaBinder binder;
    private final GestureController gestureController;
    final CarouselItemHolder holder;
    final FeedItem media;
    final int position;
    final FeedItemViewState item;

    CarouselImageTouchListener(CarouselMediaBinder carouselMediaBinder, CarouselItemHolder carouselItemHolder, int position, FeedItem feedItem, FeedItemViewState feedItemViewState) {
        this.binder = carouselMediaBinder;
        this.holder = carouselItemHolder;
        this.position = position;
        this.media = feedItem;
        this.item = feedItemViewState;
        this.gestureController = new GestureController(carouselMediaBinder.context, carouselMediaBinder.callback, carouselItemHolder, position, feedItem, feedItemViewState);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // This runs on every event, including moves, and before any gesture handling.
        this.item.notifyListeners(12);
        GestureController gestureController = this.gestureController;
        // Keep the parent from stealing multi-touch gestures until the gesture ends
        if (motionEvent.getPointerCount() >= 2 && gestureController.holder.frameLayout.getParent() != null) {
            gestureController.holder.frameLayout.getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (motionEvent.getActionMasked()) {
            // ACTION_UP (1) and ACTION_CANCEL (3) end the gesture, so the parent may intercept
            // again and can scroll on the next touch.
            case 1:
            case 3:
                if (gestureController.holder.frameLayout.getParent() != null) {
                    gestureController.holder.frameLayout.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The scale detector sees the event before the gesture detector does.
        gestureController.touchHandler.scaleDetector.onTouchEvent(motionEvent);
        gestureController.gestureDetector.onTouchEvent(motionEvent);
        // Always consuming the event keeps the rest of the gesture coming to this view, since a
        // false on the down event stops further events.
        return true;
    }
}
