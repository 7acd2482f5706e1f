/*
 * Turns a long press into a drag for the media viewer. Events reach a GestureDetector as copies
 * whose coordinates are screen-absolute. Once onLongPress fires, this class starts intercepting
 * and consuming events, forwards moves to the drag controller, and ends the drag on up or cancel.
 * No event is intercepted or consumed before a long press.
 */
package com.dalnera.ui.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bririnix.direct.ui.MediaViewerDragCallback;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;

public final class TouchGestureHandler implements
    GestureDetector.OnGestureListener,
    TouchListener
{
    private final MediaViewerDragCallback host;
    private final GestureDetector detector;
    /**
     * Set by onLongPress and cleared by the up or cancel that ends the gesture.
     */
    private boolean longPressActive;
    /**
     * Never cleared in this class. After onCancel, no later long press on this instance starts a
     * drag.
     */
    private boolean cancelled;

    public TouchGestureHandler(Context context, MediaViewerDragCallback controller) {
        this.host = controller;

        detector = new GestureDetector(context, this);
        detector.setIsLongpressEnabled(true);
    }

    @Override
    public final void onLayoutAttached(TouchInterceptorFrameLayout layout) {
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Before a long press the parent keeps receiving events normally. Once the long press is
        // active, it intercepts whenever the detector consumes the copy.
        return longPressActive && detector.onTouchEvent(copyWithRawLocation(ev));
    }

    @Override
    public final void onCancel() {
        cancelled = true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // The detector sees raw screen coordinates, so its long-press slop check is not thrown off
        // if the view moves under the finger. The drag controller below gets the event's local
        // coordinates instead.
        detector.onTouchEvent(copyWithRawLocation(ev));

        // Read before the up/cancel branch clears the field, so the event that ends a drag is
        // still reported as consumed.
        final boolean active = longPressActive;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (active) {
                    host.viewer.dragController.onDragMove(ev.getX(), ev.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (longPressActive) {
                    host.viewer.dragController.onDragEnd();
                    // Cleared whenever the gesture ends. Later events are then no longer consumed or
                    // intercepted.
                    longPressActive = false;
                }
                break;
        }
        return active;
    }

    private static MotionEvent copyWithRawLocation(MotionEvent ev) {
        // MotionEvent.obtain makes a separate event, so the caller's event keeps its local
        // coordinates.
        final MotionEvent copy = MotionEvent.obtain(ev);
        copy.setLocation(ev.getRawX(), ev.getRawY());
        return copy;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // A long press reports its position in raw screen coordinates, because it comes from the
        // copied event.
        if (!cancelled) {
            longPressActive = true;
            host.viewer.dragController.onLongPressStart(e.getX(), e.getY());
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
