/*
 * Routes touches on a row's media to a MediaGestureHandler built from the owning binder's context
 * and callbacks. With two or more pointers down, it asks the media layout's parent to stop
 * intercepting, and it allows interception again on release or cancel. This keeps a pinch from
 * being taken over by a scrolling parent, while one-finger drags are never blocked. Each event
 * goes to the scale detector first and then to the tap detector.
 */
package com.bririnix.feed.carousel;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class MediaGestureTouchListener implements View.OnTouchListener {
    final CollectionRowBinder owner;
    final CollectionRowViewHolder holder;
    final int position;
    final FeedItem item;
    final FeedItemViewState postState;
    private final MediaGestureHandler gestureHandler;

    MediaGestureTouchListener(CollectionRowBinder carouselRowItemBinder, CollectionRowViewHolder holder, int position, FeedItem item, FeedItemViewState postState) {
        this.owner = carouselRowItemBinder;
        this.holder = holder;
        this.position = position;
        this.item = item;
        this.postState = postState;
        this.gestureHandler = new MediaGestureHandler(carouselRowItemBinder.context, carouselRowItemBinder.callbacks, holder, position, item, postState);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MediaGestureHandler mediaGestureHandler = this.gestureHandler;
        // Keep the parent from stealing multi-finger gestures.
        if (motionEvent.getPointerCount() >= 2 && mediaGestureHandler.holder.mediaLayout.getParent() != null) {
            mediaGestureHandler.holder.mediaLayout.getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The parent is checked for null because a detached layout has none.
                if (mediaGestureHandler.holder.mediaLayout.getParent() != null) {
                    mediaGestureHandler.holder.mediaLayout.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                break;
        }
        mediaGestureHandler.multiTouchDetector.scaleDetector.onTouchEvent(motionEvent);
        mediaGestureHandler.gestureDetector.onTouchEvent(motionEvent);
        // Consumes every event so both detectors see the full sequence from down to up.
        return true;
    }
}
