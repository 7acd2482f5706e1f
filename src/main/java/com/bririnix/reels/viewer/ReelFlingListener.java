/*
 * Connects a gesture detector to a ReelViewGroup. Flings go to the SwipeDetector together with the
 * group's listener and a false flag, and its result says whether the fling was handled. Each
 * scroll calls the listener's onScrolled and returns false, so scrolls are not consumed here.
 */
package com.bririnix.reels.viewer;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ReelFlingListener extends GestureDetector.SimpleOnGestureListener {
    final ReelViewGroup reelGroup;
    final SwipeDetector flingHandler;
    
    ReelFlingListener(ReelViewGroup reelGroup, SwipeDetector flingHandler) {
        super();
        this.reelGroup = reelGroup;
        this.flingHandler = flingHandler;
    }
    
    @Override
    public final boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        return this.flingHandler.handleSwipe(down, up, velocityX, velocityY, false, this.reelGroup.listener);
    }
    
    @Override
    public final boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        this.reelGroup.listener.onScrolled();
        return false;
    }
}
