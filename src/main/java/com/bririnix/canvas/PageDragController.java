/*
 * Turns vertical drags into page-drag callbacks. The GestureDetector, fed raw-coordinate copies by
 * the touch listeners, calls onDown, onScroll and onFling here. onDown resets all drag state. A
 * later onScroll offers a direction to every registered callback, and those that accept join
 * activeCallbacks and receive each drag distance until TouchReleaseListener ends the drag.
 */
package com.bririnix.canvas;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PageDragController implements GestureDetector.OnGestureListener {
    public final List<ScrollCallback> callbacks = new ArrayList();
    final GestureDetector gestureDetector;
    final List<ScrollCallback> activeCallbacks = new ArrayList();
    /**
     * Cleared by onDown; while false, onScroll only sets it and declines the event.
     * TouchReleaseListener sets it before every event it forwards.
     */
    boolean tracking;
    boolean dragging;
    boolean disabled;
    float dragDistance;
    float velocityY;
    private final int pagingTouchSlop;

    public PageDragController(Context context) {
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setIsLongpressEnabled(false);
        // Vertical pixels the finger must move before onDragStart is given direction 1 or 2.
        this.pagingTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    // Copies the event with its location moved to raw screen coordinates.
    static MotionEvent toRawCoordinates(MotionEvent motionEvent) {
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        obtain.setLocation(motionEvent.getRawX(), motionEvent.getRawY());
        return obtain;
    }

    public final boolean onDown(MotionEvent motionEvent) {
        this.dragDistance = 0.0f;
        this.velocityY = 0.0f;
        this.tracking = false;
        this.dragging = false;
        return false;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Kept for the release step: the detector calls onFling while handling ACTION_UP, and
        // TouchReleaseListener reads this only after forwarding that same event.
        this.velocityY = velocityY;
        return this.dragging;
    }

    public final void onLongPress(MotionEvent motionEvent) {
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Total vertical offset since the down event, not the per-step distanceY; positive means
        // the finger moved down the screen.
        float rawY = e2.getRawY() - e1.getRawY();
        if (this.dragging) {
            this.dragDistance = rawY;
            Iterator it = this.activeCallbacks.iterator();
            while (it.hasNext()) {
                ((ScrollCallback) it.next()).onDrag(rawY);
            }
            return true;
        } else if (!this.tracking) {
            this.tracking = true;
            return false;
        } else {
            // With a slop of 24 px, rawY 30 gives 2, -30 gives 1 and -10 gives 0; direction 0 is
            // still offered, so a callback may accept before the slop is passed.
            int direction = 0;
            if (!this.disabled) {
                // 2 = downward past the slop, 1 = upward past the slop, 0 = neither
                if (((float) this.pagingTouchSlop) < Math.abs(rawY) && 0.0f < rawY) {
                    direction = 2;
                } else if (((float) this.pagingTouchSlop) < Math.abs(rawY) && 0.0f > rawY) {
                    direction = 1;
                }
                // Every callback is asked, so more than one can accept; activeCallbacks is only
                // cleared on release.
                for (ScrollCallback scrollCallback : this.callbacks) {
                    if (scrollCallback.onDragStart(direction)) {
                        this.dragging = true;
                        this.activeCallbacks.add(scrollCallback);
                    }
                }
            }
            return this.dragging;
        }
    }

    public final void onShowPress(MotionEvent motionEvent) {
    }

    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
}
