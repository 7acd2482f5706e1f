/*
 * Gesture callbacks for the live reel layout: it claims every down so the detector keeps receiving
 * the gesture, passes flings to SwipeDetector with the holder's viewer as handler, and reports
 * confirmed single taps by their x.
 */
package com.bririnix.reels.viewer;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ReelSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LiveReelHolder reel;
    final SwipeDetector swipeDetector;

    ReelSwipeGestureListener(LiveReelHolder liveReelHolder, SwipeDetector swipeDetector) {
        this.reel = liveReelHolder;
        this.swipeDetector = swipeDetector;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.swipeDetector.handleSwipe(e1, e2, velocityX, velocityY, false, this.reel.viewer);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // getRawX is in screen coordinates, not relative to the view.
        this.reel.viewer.onProgress(motionEvent.getRawX());
        return true;
    }

}
