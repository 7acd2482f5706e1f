/*
 * Bundles the gesture detectors for one carousel page: a platform GestureDetector with long press
 * turned off, and a ZoomGestureDetector. Both drive the same CtaGestureHandler, which reads this
 * object's fields to report taps and zooms to the page touch listener together with the item, its
 * view state, position and holder.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.GestureDetector;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.touch.ZoomGestureDetector;

public final class GestureController {
    final GestureDetector gestureDetector;
    final CarouselPageTouchListener listener;
    final FeedItem media;
    final CarouselItemHolder holder;
    final FeedItemViewState item;
    final int position;
    final ZoomGestureDetector touchHandler;

    public GestureController(Context context, CarouselPageTouchListener mediaTouchListener, CarouselItemHolder carouselItemHolder, int position, FeedItem feedItem, FeedItemViewState feedItemViewState) {
        // The handler keeps only a reference to this object and reads its fields in later
        // callbacks, after this constructor has assigned them.
        CtaGestureHandler ctaGestureHandler = new CtaGestureHandler(this);
        this.gestureDetector = new GestureDetector(context, ctaGestureHandler);
        this.gestureDetector.setIsLongpressEnabled(false);
        this.touchHandler = new ZoomGestureDetector(context);
        this.touchHandler.listeners.add(ctaGestureHandler);
        this.listener = mediaTouchListener;
        this.holder = carouselItemHolder;
        this.position = position;
        this.media = feedItem;
        this.item = feedItemViewState;
    }
}
