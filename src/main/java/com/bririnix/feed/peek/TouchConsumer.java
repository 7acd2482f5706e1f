/*
 * Set as the zoom overlay's touch interceptor, it returns true for every touch without acting on
 * the view or the event.
 */
package com.bririnix.feed.peek;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumer implements View.OnTouchListener {
    final ZoomController controller;

    TouchConsumer(ZoomController zoomController) {
        this.controller = zoomController;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return true;
    }
}
