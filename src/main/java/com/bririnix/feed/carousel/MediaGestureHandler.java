/*
 * Holds the detectors and row data for the media area of a collection row. One
 * MediaGestureListener is given to both the standard GestureDetector and the ZoomGestureDetector.
 * Taps and pinches therefore report through the same callbacks, with the stored holder, position,
 * item and state.
 */
package com.bririnix.feed.carousel;

import android.content.Context;
import android.view.GestureDetector;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.ui.touch.ZoomGestureDetector;

public final class MediaGestureHandler {
    final ZoomGestureDetector multiTouchDetector;
    final GestureDetector gestureDetector;
    final CollectionMediaGestureCallback callbacks;
    final CollectionRowViewHolder holder;
    final int position;
    final FeedItem item;
    final FeedItemViewState postState;

    public MediaGestureHandler(Context context, CollectionMediaGestureCallback callbacks, CollectionRowViewHolder holder, int position, FeedItem item, FeedItemViewState postState) {
        MediaGestureListener mediaGestureListener = new MediaGestureListener(this);
        this.gestureDetector = new GestureDetector(context, mediaGestureListener);
        // Long press is turned off, so holding a finger produces no long-press event from this
        // detector.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.multiTouchDetector = new ZoomGestureDetector(context);
        this.multiTouchDetector.listeners.add(mediaGestureListener);
        this.callbacks = callbacks;
        this.holder = holder;
        this.position = position;
        this.item = item;
        this.postState = postState;
    }
}
