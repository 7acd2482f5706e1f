package com.bririnix.reels.viewer;

import android.content.Context;
import android.view.MotionEvent;

import com.dalnera.common.util.DisplayUtil;

public final class SwipeDetector {
    private float touchSlop;

    public SwipeDetector(Context context) {
        this.touchSlop = DisplayUtil.dpToPx(context, 5);
    }

    /**
     * Only mostly vertical flings count (|velocityY| > |velocityX|). If disabled is set or either event is null, this
     * returns false. Upward movement is a swipe up.
     */
    public final boolean handleSwipe(MotionEvent down, MotionEvent up, float velocityX, float velocityY, boolean disabled, SwipeHandler swipeHandler) {
        if (disabled || down == null || up == null || !(Math.abs(velocityY) > Math.abs(velocityX))) {
            return false;
        }
        float rawY = up.getRawY() - down.getRawY();
        if (rawY < 0.0f) {
            return swipeHandler.onSwipeUp();
        }
        // A downward drag counts only when the gesture began more than 5dp below the view's top.
        if (down.getY() > this.touchSlop) {
            return swipeHandler.onDrag(rawY, velocityY);
        }
        return false;
    }
}
