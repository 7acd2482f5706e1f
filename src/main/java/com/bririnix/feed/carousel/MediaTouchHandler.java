/*
 * Feeds every touch on a media view to its gesture helper and keeps multi-finger gestures from
 * being taken over by the parent view.
 */
package com.bririnix.feed.carousel;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

public final class MediaTouchHandler implements View.OnTouchListener {
    private final MediaGestureHelper helper;
    final MapViewConfig config;
    final int position;
    final FeedItem item;
    final MediaViewHolder carousel;
    final FeedItemViewState viewModel;

    public MediaTouchHandler(MapViewConfig config, MediaViewHolder carousel, int position, FeedItem item, FeedItemViewState viewModel) {
        this.config = config;
        this.carousel = carousel;
        this.position = position;
        this.item = item;
        this.viewModel = viewModel;
        // The helper is built from the config's context and callback, so gestures reach the
        // callback stored in MapViewConfig.
        this.helper = new MediaGestureHelper(config.context, config.callback, carousel, position, item, viewModel);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MediaGestureHelper h = this.helper;
        // Keep multi-touch gestures away from the parent's scrolling.
        if (event.getPointerCount() >= 2 && h.carousel.container.getParent() != null) {
            // Once two or more fingers are down, the parent may no longer intercept the touch.
            h.carousel.container.getParent().requestDisallowInterceptTouchEvent(true);
        }
        
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When the gesture ends or is cancelled, the parent may intercept again.
                if (h.carousel.container.getParent() != null) {
                    h.carousel.container.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                break;
        }
        
        // The scale detector sees each event before the tap detector, whatever the action.
        h.touchDetector.scaleDetector.onTouchEvent(event);
        h.detector.onTouchEvent(event);
        // Every event is consumed, so views beneath never receive these touches.
        return true;
    }
}
