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
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return this.swipeDetector.handleSwipe(motionEvent, motionEvent2, f, f2, false, this.reel.viewer);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        this.reel.viewer.onProgress(motionEvent.getRawX());
        return true;
    }

}
