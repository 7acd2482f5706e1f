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
     * Only mostly vertical flings count (|f2| > |f|). If z is set or either event is null, this
     * returns false. Upward movement is a swipe up.
     */
    public final boolean handleSwipe(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2, boolean z, SwipeHandler swipeHandler) {
        if (z || motionEvent == null || motionEvent2 == null || !(Math.abs(f2) > Math.abs(f))) {
            return false;
        }
        float rawY = motionEvent2.getRawY() - motionEvent.getRawY();
        if (rawY < 0.0f) {
            return swipeHandler.onSwipeUp();
        }
        // A downward drag counts only when the gesture began more than 5dp below the view's top.
        if (motionEvent.getY() > this.touchSlop) {
            return swipeHandler.onDrag(rawY, f2);
        }
        return false;
    }
}
