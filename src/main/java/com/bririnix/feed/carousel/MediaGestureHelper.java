/*
 * Ties a standard gesture detector and a zoom detector to one media view's item, view state,
 * position and holder, so GestureHandler can report gestures with that context.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.GestureDetector;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.touch.ZoomGestureDetector;

public final class MediaGestureHelper {
    final MediaTouchListener callback;
    final MediaViewHolder carousel;
    final GestureDetector detector;
    final int position;
    final FeedItem item;
    final FeedItemViewState viewModel;
    final ZoomGestureDetector touchDetector;

    public MediaGestureHelper(Context context, MediaTouchListener action, MediaViewHolder binder, int slot, FeedItem feedItem, FeedItemViewState viewModel) {
        // One handler serves both detectors. It keeps a reference to this helper but reads the
        // fields only when a gesture fires, after the constructor has finished.
        GestureHandler gestureHandler = new GestureHandler(this);
        this.detector = new GestureDetector(context, gestureHandler);
        // Long presses are turned off, so holding a finger down never counts as a gesture.
        this.detector.setIsLongpressEnabled(false);
        this.touchDetector = new ZoomGestureDetector(context);
        this.touchDetector.listeners.add(gestureHandler);
        this.callback = action;
        this.carousel = binder;
        this.position = slot;
        this.item = feedItem;
        this.viewModel = viewModel;
    }
}
