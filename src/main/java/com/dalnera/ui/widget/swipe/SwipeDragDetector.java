/*
 * Tracks a layout's touch stream in screen coordinates through a velocity tracker and a gesture
 * detector, and turns a mostly vertical scroll that the listener accepts into a drag. While
 * dragging, each move reports the vertical offset from the touch-down point, and up or cancel
 * reports the final offset with the vertical velocity. Before a drag starts, other scrolls are
 * reported as horizontal pans and flings are offered to the listener. settle drives the same
 * offset callback from a spring.
 */
package com.dalnera.ui.widget.swipe;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.ui.touch.TouchListener;
import com.facebook.l.c;
import com.facebook.l.e;
import com.facebook.l.f;
import com.facebook.l.v;

/**
 * Turns a vertical swipe on a layout into a drag (to dismiss a media viewer): the listener decides
 * when a scroll becomes a drag, follows its offset, and at its end either acts or has the detector
 * {@link #settle} the offset back to 0 on a spring.
 */
public final class SwipeDragDetector implements TouchListener {
    private final SwipeDragListener listener;
    private final GestureDetector detector;
    private TouchInterceptorFrameLayout layout;
    private VelocityTracker velocityTracker;
    /**
     * True only from the scroll that starts a drag until that gesture ends; cleared on each down,
     * up, cancel and onCancel.
     */
    private boolean dragging;
    private float downX;
    private float downY;
    private e settleSpring;

    public SwipeDragDetector(Context context, SwipeDragListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are per-step scroll deltas. A drag needs the vertical
                // delta to be the larger one and the listener's consent, and it starts at most
                // once per gesture.
                if (!dragging && Math.abs(distanceY) > Math.abs(distanceX)
                        && SwipeDragDetector.this.listener.onShouldDrag(distanceY, distanceX)) {
                    dragging = true;
                    SwipeDragDetector.this.listener.onDragBegin();
                } else if (!dragging) {
                    SwipeDragDetector.this.listener.onPan(e2.getRawX() - downX);
                }
                return dragging;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling is offered only when no drag is under way; a drag's release goes to
                // onSwipeEnd instead.
                return !dragging && SwipeDragDetector.this.listener.onDown(velocityX, velocityY);
            }
        });
    }

    public void attachTo(TouchInterceptorFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLayoutAttached(TouchInterceptorFrameLayout layout) {
        attachTo(layout);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        // Returning the flag lets the layout take the stream from its children once a drag has
        // begun.
        return this.dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return this.dragging;
    }

    @Override
    public void onCancel() {
        this.dragging = false;
        recycleTracker();
    }

    /** Springs the offset from {@code position} back to 0, starting at the given velocity. */
    public void settle(float position, float velocity, f config) {
        if (this.settleSpring == null) {
            // The spring is built once and reused by later settles; each step reports its value as
            // both offsets, the same shape onScroll gets during a drag.
            this.settleSpring = v.c().a().a(new c() {
                @Override
                public void a(e spring) {
                    float value = (float) spring.d.a;
                    listener.onScroll(value, value);
                }
            });
        }
        this.settleSpring.a(config).a(position, true).c(velocity).b(0.0d);
    }

    private void track(MotionEvent event) {
        // This copy carries raw screen coordinates, so tracked positions and velocity are not
        // affected by the view's own movement; it is recycled at the end.
        MotionEvent raw = MotionEvent.obtain(event);
        raw.setLocation(event.getRawX(), event.getRawY());
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(raw);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.dragging) {
                    // The offset is measured from the down point, not per step: down at y=400 and
                    // a move to y=520 gives 120.
                    float offset = event.getRawY() - this.downY;
                    this.listener.onScroll(offset, offset);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.dragging) {
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float offset = event.getRawY() - this.downY;
                    this.listener.onSwipeEnd(this, offset, offset, this.velocityTracker.getYVelocity());
                }
                recycleTracker();
                break;
            default:
                break;
        }
        // The detector sees the event after the switch, so the move that starts a drag reports no
        // offset itself. On up, the flag is cleared only afterwards, which keeps onFling from
        // offering the release.
        this.detector.onTouchEvent(raw);
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            this.dragging = false;
        }
        raw.recycle();
    }

    private void recycleTracker() {
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }
}
