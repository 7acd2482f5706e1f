/*
 * Adapts the callbacks of a GestureDispatcher to a CombinedFeedListener for one bound feed row.
 * The dispatcher is built over the layout's media frame and root view and gets this handler as its
 * callback target. Each callback is passed straight on to the listener. The tap, touch and zoom
 * callbacks also carry the feed item, view state, position and layout fixed at construction, so
 * one handler serves exactly one row binding.
 */
package com.bririnix.feed.ui.header;

import android.content.Context;
import android.view.MotionEvent;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.touch.ZoomGestureDetector;

public final class FeedItemTouchHandler implements TouchInterceptor, GestureCallbacks {
    private final GestureDispatcher gestureController;
    private final CombinedFeedListener listener;
    private final CaptionTextLayout item;
    private final FeedItem feedItem;
    private final FeedItemViewState viewModel;
    private final int position;

    public FeedItemTouchHandler(
            final Context context,
            final CombinedFeedListener listener,
            final CaptionTextLayout item,
            final FeedItem feedItem,
            final FeedItemViewState viewModel,
            final int position) {
        this.gestureController = new GestureDispatcher(context, this, item.mediaFrame, item.rootView, feedItem);
        this.listener = listener;
        this.item = item;
        this.feedItem = feedItem;
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public boolean shouldIntercept(MotionEvent transformedEvent) {
        // The intercept decision is whatever handleTouchEvent returns; each intercept check also
        // passes the event into the dispatcher.
        return this.gestureController.handleTouchEvent(transformedEvent);
    }

    @Override
    public void onTouch(MotionEvent event) {
        this.listener.onItemTouched(this.feedItem, this.viewModel, this.position, this.item, event);
    }

    @Override
    public void onTap() {
        this.listener.onItemTapped(this.feedItem, this.viewModel, this.position, this.item);
    }

    @Override
    public void onGestureStarted() {
        this.listener.onGestureStarted();
    }

    /**
     * Gesture start, alpha and scale changes pass through with no row context attached.
     */
    @Override
    public void onAlphaChanged(float alpha) {
        this.listener.onAlphaChanged(alpha);
    }

    @Override
    public void onScaleXChanged(float scaleX) {
        this.listener.onScaleXChanged(scaleX);
    }

    @Override
    public void onScaleYChanged(float scaleY) {
        this.listener.onScaleYChanged(scaleY);
    }

    @Override
    public void onError(String error) {
        this.listener.onError(error);
    }

    @Override
    public void onGesture(ZoomGestureDetector gesture) {
        this.listener.onItemGesture(gesture, this.feedItem, this.viewModel, this.position, this.item);
    }
}
