/*
 * Turns touches on the message list into swipe offsets. onInterceptTouchEvent feeds each event to
 * the controller's GestureDetector and claims the gesture once it is judged horizontal.
 * RecyclerView then sends the rest of that gesture to onTouchEvent. There, each MOVE shifts
 * springSystem by the finger's delta, damped past the threshold and clamped at 0, and release
 * passes 0.0.
 */
package com.bririnix.direct.messagerow;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnItemTouchListener;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.l.e;

final class SwipeTouchListener implements OnItemTouchListener {
    final SwipeController controller;

    SwipeTouchListener(final SwipeController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onTouchEvent(RecyclerView touchedRecyclerView, final MotionEvent motionEvent) {
        final int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_MOVE) {
            // deltaX is measured from the x saved on the previous MOVE or when the gesture was
            // claimed.
            final float deltaX = motionEvent.getX() - this.controller.lastTouchX;
            final float position = (float)this.controller.springSystem.d.a;
            // pastThreshold means the row is already beyond swipeThreshold and the finger keeps
            // pulling the same way.
            boolean pastThreshold = false;
            if (this.controller.isRtl) {
                if (position > this.controller.swipeThreshold && deltaX > 0.0f) {
                    pastThreshold = true;
                }
            }
            else if (position < this.controller.swipeThreshold && deltaX < 0.0f) {
                pastThreshold = true;
            }
            // Past the threshold, the step is scaled by the fourth power of one minus the
            // overshoot relative to the threshold. With threshold -60, position -90 and deltaX
            // -10, (1 - 30/60)^4 is 0.0625, giving an offset of -0.625.
            float offset = deltaX;
            if (pastThreshold) {
                // Resist dragging further once the row is pulled past the timestamp width
                offset = deltaX * (float)Math.pow(1.0f - Math.abs(position - this.controller.swipeThreshold) / Math.abs(this.controller.swipeThreshold), 4.0);
            }
            final e springSystem = this.controller.springSystem;
            double target;
            // The clamp keeps the target on the threshold's side of 0; in left-to-right, a
            // rightward drag at position 0 stays at 0, and in right-to-left the reverse holds.
            if (this.controller.isRtl) {
                target = Math.max(offset + position, 0.0f);
            }
            else {
                target = Math.min(position + offset, 0.0f);
            }
            springSystem.a(target, true);
            this.controller.lastTouchX = motionEvent.getX();
        }
        else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            this.controller.springSystem.b(0.0);
        }
    }
    
    @Override
    public final boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        final boolean onTouchEvent = this.controller.gestureDetector.onTouchEvent(motionEvent);
        if (onTouchEvent) {
            for (int i = 0; i < this.controller.recyclerView.getChildCount(); ++i) {
                final View child = this.controller.recyclerView.getChildAt(i);
                this.controller.recyclerView.getChildViewHolder(child);
                this.controller.lastTouchX = motionEvent.getX();
            }
        }
        final int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != MotionEvent.ACTION_CANCEL && actionMasked != MotionEvent.ACTION_UP) {
            return onTouchEvent;
        }
        // At the end of a gesture, both direction flags are cleared and false is returned, so the
        // next gesture is judged from scratch.
        this.controller.gestureListener.scrollingHorizontally = false;
        this.controller.gestureListener.scrollingVertically = false;
        return false;
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
