/*
 * Forwards gestures from MediaTapHandler's detector. A single tap reports the handler's position
 * and holder to onMediaTap. A double tap reports the handler's index instead and consumes the
 * event by returning true.
 */
package com.bririnix.feed.carousel;

import android.view.MotionEvent;

import com.dalnera.ui.touch.SingleTapGestureListener;

final class MediaTapListener extends SingleTapGestureListener {
    final MediaTapHandler handler;

    MediaTapListener(MediaTapHandler mediaTapHandler) {
        this.handler = mediaTapHandler;
    }

    @Override
    protected final void onSingleTap(MotionEvent motionEvent) {
        this.handler.callbacks.onMediaTap(this.handler.item, this.handler.postState, this.handler.position, this.handler.holder);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        this.handler.callbacks.onMediaDoubleTap(this.handler.item, this.handler.postState, this.handler.index);
        return true;
    }
}
