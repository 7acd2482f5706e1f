/*
 * Feeds drag progress into the tips overlay controller once ReelTouchListener has locked the
 * gesture to one axis. Horizontal scroll distance is added to dragOffset as a fraction of the
 * container width and passed on to the drag controller. Vertical distance only builds up in
 * verticalOffset. Fling velocity is stored for the release step, and every callback except onDown
 * returns false.
 */
package com.bririnix.reels.viewer;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ReelScrollListener extends GestureDetector.SimpleOnGestureListener {
    final TipsOverlayController controller;
    
    public ReelScrollListener(TipsOverlayController controller) {
        super();
        this.controller = controller;
    }
    
    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }
    
    @Override
    public final boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        this.controller.flingVelocity = velocityX;
        return false;
    }
    
    @Override
    public final boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        if(this.controller.horizontalScrolling) {
            // For example, 54 px of scroll on a 1080 px wide container adds 0.05.
            this.controller.dragOffset = this.controller.dragOffset + distanceX / (((float)this.controller.containerView.getWidth()));
            this.controller.dragController.a(this.controller.dragOffset, true);
        }
        else {
            if(this.controller.verticalScrolling) {
                this.controller.verticalOffset = this.controller.verticalOffset + distanceY / (((float)this.controller.containerView.getHeight()));
            }
        }
        
        return false;
    }
}
