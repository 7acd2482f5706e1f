package com.dalnera.ui.touch;

import android.view.MotionEvent;
import android.view.View;

import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares a layout's touches among several handlers: each touch is shown to them in order until one
 * takes the gesture; that one gets the rest of it and the others are cancelled. A new gesture
 * (a down) starts the contest again.
 */
public final class CompositeTouchHandler implements View.OnTouchListener {
    private final List<TouchListener> handlers;
    private TouchListener active;
    /** Down time of the last gesture whose down the interceptor already saw. */
    private long interceptedDownTime = -1;

    /** Shows each touch to the handlers before the layout's children see it. */
    final View.OnTouchListener interceptor = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                active = null;
                interceptedDownTime = event.getDownTime();
            }
            if (active != null) {
                return true;
            }
            for (TouchListener handler : handlers) {
                if (handler.onInterceptTouchEvent(event)) {
                    take(handler);
                    return true;
                }
            }
            return false;
        }
    };

    public CompositeTouchHandler(List<TouchListener> handlers) {
        this.handlers = new ArrayList<>(handlers);
    }

    /** Gives the handlers the layout and clears any gesture in progress. */
    void attach(TouchInterceptorFrameLayout layout) {
        this.active = null;
        for (TouchListener handler : this.handlers) {
            handler.onLayoutAttached(layout);
        }
    }

    /** Takes the handlers off the layout and cancels the gesture in progress. */
    public void reset(TouchInterceptorFrameLayout layout) {
        layout.setTouchInterceptor(null);
        layout.setOnTouchListener(null);
        if (this.active != null) {
            this.active.onCancel();
        }
        this.active = null;
    }

    /** Cancels the gesture in progress and drops the handlers for good. */
    public void destroy() {
        if (this.active != null) {
            this.active.onCancel();
        }
        this.active = null;
        this.handlers.clear();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && event.getDownTime() != this.interceptedDownTime) {
            this.active = null;
        }
        if (this.active != null) {
            return this.active.onTouchEvent(event);
        }
        for (TouchListener handler : this.handlers) {
            if (handler.onTouchEvent(event)) {
                take(handler);
                return true;
            }
        }
        // Keep getting the gesture so that a handler can still take it later.
        return event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void take(TouchListener handler) {
        this.active = handler;
        for (TouchListener other : this.handlers) {
            if (other != handler) {
                other.onCancel();
            }
        }
    }
}
