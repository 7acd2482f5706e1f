/*
 * Expands the comments panel on a mostly vertical fling made while the controller reports being at
 * its end. Down events and confirmed single taps are reported handled without any action.
 */
package com.bririnix.video.live.ui.comments;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AbstractCommentsController controller;

    FlingGestureListener(AbstractCommentsController commentsController) {
        this.controller = commentsController;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Vertical speed must exceed horizontal, so vx=300, vy=200 fails. Direction is not
        // checked, so upward and downward flings both qualify.
        boolean isSignificantVerticalMovement = !(Math.abs(velocityY) <= Math.abs(velocityX));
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
