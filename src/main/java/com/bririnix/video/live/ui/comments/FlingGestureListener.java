package com.bririnix.video.live.ui.comments;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AbstractCommentsController controller;

    FlingGestureListener(AbstractCommentsController abstractcommentscontroller) {
        this.controller = abstractcommentscontroller;
    }

    /**
     * Must return true, or the detector never reports the fling.
     */
    @Override
    public final boolean onDown(MotionEvent motionevent) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionevent) {
        // Consumes single taps so they trigger nothing else here.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        // Only vertically dominant flings count. The list expands only when isAtEnd holds, and the
        // result of expand is returned.
        boolean isSignificantVerticalMovement = !(Math.abs(f1) <= Math.abs(f));
        if(!isSignificantVerticalMovement) {
            return false;
        }

        boolean shouldExpand = AbstractCommentsController.isAtEnd(controller);
        if(!shouldExpand) {
            return false;
        } else {
            return AbstractCommentsController.expand(controller);
        }
    }
}
