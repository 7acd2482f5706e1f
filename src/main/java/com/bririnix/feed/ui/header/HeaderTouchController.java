/*
 * Handles touches on one feed row's header for a fixed feed item, view state, position and layout,
 * passing taps, double taps and zooms to a MediaActionListener through HeaderGestureListener.
 * shouldIntercept claims every event and also sets whether the row's parent may intercept, so a
 * two-finger gesture stays with the row until it ends.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.touch.ZoomGestureDetector;

/**
 * Feeds every header touch event to both ZoomGestureDetector and GestureDetector, which share one
 * HeaderGestureListener.
 */
public final class HeaderTouchController implements TouchInterceptor {
    private final ZoomGestureDetector tapHelper;
    private final GestureDetector gestureDetector;
    final MediaActionListener listener;
    final Context context;
    final CaptionTextLayout item;
    final FeedItem feedItem;
    final FeedItemViewState viewModel;
    final int position;

    public HeaderTouchController(Context context, MediaActionListener listener,
                                 CaptionTextLayout item, FeedItem feedItem, FeedItemViewState viewModel,
                                 int position) {
        HeaderGestureListener gestureListener = new HeaderGestureListener(this);
        this.gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a held finger produces no long-press callback.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.tapHelper = new ZoomGestureDetector(context);
        // The same listener object serves both detectors, so scale and tap callbacks share its
        // state and owner.
        this.tapHelper.listeners.add(gestureListener);
        this.context = context;
        this.listener = listener;
        this.item = item;
        this.feedItem = feedItem;
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public final boolean shouldIntercept(MotionEvent event) {
        // Multi-touch gestures keep the parent from stealing the events.
        if (event.getPointerCount() >= 2 && this.item.rootView.getParent() != null)
            this.item.rootView.getParent().requestDisallowInterceptTouchEvent(true);

        switch (event.getActionMasked()) {
            // Lifting or cancelling gives the parent back its interception for the next gesture.
            case MotionEvent.ACTION_UP: case MotionEvent.ACTION_CANCEL:
                if (this.item.rootView.getParent() != null)
                    this.item.rootView.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }

        this.tapHelper.scaleDetector.onTouchEvent(event);
        this.gestureDetector.onTouchEvent(event);
        // Always true, so every event offered here is claimed.
        return true;
    }
}
