/*
 * Gesture callbacks for GestureTouchListener: whether a gesture is tracked at all depends on the
 * owner's interceptable flag, and each fling is reported to the reel's viewer.
 */
package com.bririnix.reels.viewer;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final GestureTouchListener owner;

    FlingGestureListener(GestureTouchListener gestureTouchListener) {
        this.owner = gestureTouchListener;
    }

    /**
     * Returning false makes the detector report the down as unhandled, so the view gets no later
     * events of that gesture and no fling follows.
     */
    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return owner.interceptable;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        owner.reel.viewer.onFling();
        return true;
    }
}
