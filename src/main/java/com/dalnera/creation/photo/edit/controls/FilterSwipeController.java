package com.dalnera.creation.photo.edit.controls;

import android.view.MotionEvent;
import android.view.View;

import com.facebook.l.e;
import com.facebook.l.h;
import com.facebook.l.v;

/**
 * Turns horizontal drags on the preview into filter swipes. The swipe's progress (0 to 1 of the
 * view's width) runs on a spring: while dragging it follows the finger; on release it springs to 1
 * (the next filter, when dragged past a third of the width) or back to 0. The target (what draws
 * the filters) is told the split position; the listener is told the filter chosen. Off while
 * enabled is false.
 */
public class FilterSwipeController implements View.OnTouchListener, h {
    private final FilterSwipeListener target;
    private final int width;
    public final e spring;
    public FilterSwitchListener listener;
    public boolean enabled = true;
    private int direction = SwipeDirection.NONE;
    private float downX;
    private boolean dragging;

    public FilterSwipeController(FilterSwipeListener target, int width) {
        this.target = target;
        this.width = Math.max(1, width);
        this.spring = v.c().a();
        this.spring.b = true;
        this.spring.a(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!this.enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - this.downX;
                if (!this.dragging && Math.abs(dx) > this.width / 50.0f) {
                    this.dragging = true;
                    this.direction = dx < 0 ? SwipeDirection.FORWARD : SwipeDirection.BACKWARD;
                }
                if (this.dragging) {
                    float progress = Math.min(1.0f, Math.abs(dx) / this.width);
                    this.spring.a(progress, true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = this.dragging;
                this.dragging = false;
                if (wasDragging) {
                    float progress = Math.abs(event.getX() - this.downX) / this.width;
                    boolean change = event.getActionMasked() == MotionEvent.ACTION_UP && progress > 1.0f / 3.0f;
                    double end = change ? 1.0 : 0.0;
                    // Dragged all the way (or not at all), the spring is at rest there already.
                    if (this.spring.b() && this.spring.d.a == end) {
                        b(this.spring);
                    } else {
                        this.spring.b(end);
                    }
                }
                if (this.listener != null) {
                    this.listener.onGestureEnd();
                }
                return true;
            default:
                return false;
        }
    }

    /** The spring moved: the split follows it, forward swipes bringing the next filter in from the right. */
    @Override
    public void a(e spring) {
        if (this.direction == SwipeDirection.NONE) {
            return;
        }
        double progress = spring.d.a;
        int position = (int) Math.round(this.direction == SwipeDirection.FORWARD
                ? this.width * (1.0 - progress) : this.width * progress);
        this.target.onSwipeStart(this.direction, position);
        if (this.listener != null) {
            this.listener.onFilterSwipe(this.target.getCurrentFilterId());
        }
    }

    /** The spring came to rest: at 1 the next filter is chosen, at 0 the swipe is dropped. */
    @Override
    public void b(e spring) {
        if (this.direction == SwipeDirection.NONE || this.dragging) {
            return;
        }
        boolean changed = spring.d.a >= 1.0;
        this.direction = SwipeDirection.NONE;
        this.target.onSwipeEnd(changed ? SwipeDirection.SWIPE_END : SwipeDirection.NONE);
        spring.a(0.0, true);
        if (changed && this.listener != null) {
            this.listener.onFilterSelected(this.target.getCurrentFilterId());
        }
    }

    @Override
    public void c(e spring) {
    }

    @Override
    public void d(e spring) {
    }
}
