/*
 * Turns gestures on the capture view into broadcast actions: double taps go to the fragment, and
 * single taps and vertical flings go to its broadcast controller.
 */
package com.bririnix.video.live.ui.comments;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class BaseCaptureGestureListener extends GestureDetector.SimpleOnGestureListener {
    final IgLiveBaseCaptureFragment fragment;

    BaseCaptureGestureListener(IgLiveBaseCaptureFragment igliveBaseCaptureFragment) {
        this.fragment = igliveBaseCaptureFragment;
    }

    @Override
    public final boolean onDown(MotionEvent motionevent) {
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        fragment.onDoubleTapped();
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionevent) {
        return fragment.getBroadcastController().onSingleTap();
    }

    @Override
    public final boolean onFling(MotionEvent motionevent, MotionEvent event2, float horizontalVelocity, float verticalVelocity) {
        // A fling counts only when vertical speed exceeds horizontal: vx=100, vy=-500 passes,
        // while equal speeds fail and the fling is left unhandled.
        boolean swipe = !(Math.abs(verticalVelocity) <= Math.abs(horizontalVelocity));
        if(!swipe) {
            return false;
        }

        // Screen y grows downward, so a smaller end y means an upward swipe; it is dropped while
        // the fragment's isForeground flag is set, though the fling is still reported handled.
        if(event2.getRawY() < motionevent.getRawY()) {
            if(!fragment.isForeground) {
                fragment.getBroadcastController().onSwipeUp();
            }
        } else {
            fragment.getBroadcastController().onSwipeDown();
        }

        return true;
    }
}
