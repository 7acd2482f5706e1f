package com.bririnix.feed.ui.header;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * The touch listener of a feed media frame. With gestures on, every touch goes to a
 * FeedItemTouchHandler (taps, pinch zoom) that reports to the binder's media listener; with
 * gestures off the touch is left to the frame's own handling.
 */
final class MediaTouchListener implements View.OnTouchListener {
    final MediaGroupViewBinder binder;
    final FeedItem item;
    final boolean gesturesEnabled;
    final CaptionTextLayout holder;
    final FeedItemViewState state;
    final int position;
    private FeedItemTouchHandler handler;

    MediaTouchListener(MediaGroupViewBinder binder, FeedItem item, boolean gesturesEnabled, CaptionTextLayout holder, FeedItemViewState state, int position) {
        this.binder = binder;
        this.item = item;
        this.gesturesEnabled = gesturesEnabled;
        this.holder = holder;
        this.state = state;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (!this.gesturesEnabled) {
            return false;
        }
        // Made on the first touch, so rows that are never touched build no detectors.
        if (this.handler == null) {
            this.handler = new FeedItemTouchHandler(this.binder.context, this.binder.mediaBinder, this.holder, this.item, this.state, this.position);
        }
        // The handler sees the whole gesture; the down is taken so the rest of it follows.
        boolean zooming = this.handler.shouldIntercept(event);
        return zooming || event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_UP;
    }
}
