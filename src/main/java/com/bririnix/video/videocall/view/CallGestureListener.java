/*
 * Feeds raw touch events to a GestureDetector and forwards the recognised gestures to one
 * GestureCallback, which may be null. onTouch also reports finger-up and cancel to the callback as
 * onRelease. Each forwarded method returns the callback's answer, or false when there is no
 * callback. onDown is the exception and always returns true.
 */
package com.bririnix.video.videocall.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class CallGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
	private float downY;
    final GestureDetector detector;
    /**
     * Y position of the latest down event; scroll amounts are measured from it.
     */
    private float lastY;
    GestureCallback callback;

    public CallGestureListener(Context context) {
        this.detector = new GestureDetector(context, this);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (this.callback != null) {
            return this.callback.onDoubleTap();
        }
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        this.downY = e.getY();
        this.lastY = e.getY();
        if (this.callback != null) {
        	this.callback.onDown();
        }
        // Returning true from onDown makes the detector keep tracking the gesture, so later taps,
        // scrolls and flings get reported.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (this.callback != null) {
            return this.callback.onFling();
        }
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean r = false;
        if (this.callback != null) {
        	GestureCallback gestureCallback = this.callback;
            e2.getX();
            // amountY is the total vertical travel since the down event, not the per-event
            // distance the detector supplies; for example, down at y=100 and current y=160 gives
            // 60.
            r = gestureCallback.onScroll(e2.getY() - this.lastY);
        }
        return r;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (this.callback != null) {
            return this.callback.onSingleTap();
        }
        return false;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first, whatever its action.
        boolean s = this.detector.onTouchEvent(event);
        boolean r = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.callback != null) {
                    r = this.callback.onRelease();
                    // With no callback, control falls into default, which also breaks, so r stays
                    // false.
                    break;
                }
            default:
                break;
        }
        // The event counts as consumed if either the detector or the release callback handled it.
        if (s || r) {
            return true;
        }
        return false;
    }
}
