package com.bririnix.feed.ui.header;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * The touch listener of a feed media frame. Every touch goes to a HeaderTouchController, which
 * reports taps, double taps and pinches to the binder's media listener; a one-finger touch is left
 * to the frame too, so its long press (the add-on's zoom) still fires.
 */
final class MediaTouchListener implements View.OnTouchListener {
    final MediaGroupViewBinder binder;
    final FeedItem item;
    /** Whether the media is a video that plays in the row (the binder's last flag). */
    final boolean playsVideo;
    final CaptionTextLayout holder;
    final FeedItemViewState state;
    final int position;
    private HeaderTouchController controller;

    MediaTouchListener(MediaGroupViewBinder binder, FeedItem item, boolean playsVideo, CaptionTextLayout holder, FeedItemViewState state, int position) {
        this.binder = binder;
        this.item = item;
        this.playsVideo = playsVideo;
        this.holder = holder;
        this.state = state;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Made on the first touch, so rows that are never touched build no detectors.
        if (this.controller == null) {
            this.controller = new HeaderTouchController(this.binder.context, this.binder.mediaBinder, this.holder, this.item, this.state, this.position);
        }
        this.controller.shouldIntercept(event);
        // A pinch is the controller's alone: the frame's long press does not fire under it.
        if (event.getPointerCount() >= 2) {
            view.cancelLongPress();
            return true;
        }
        return false;
    }
}
