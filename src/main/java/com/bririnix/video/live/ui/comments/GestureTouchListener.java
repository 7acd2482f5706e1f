/*
 * Feeds every touch on its view to the given GestureDetector, so the detector's listener sees the
 * full event stream.
 */
package com.bririnix.video.live.ui.comments;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements android.view.View.OnTouchListener {
    final GestureDetector gestureDetector;
    final AbstractCommentsController controller;

    GestureTouchListener(AbstractCommentsController abstractcommentscontroller, GestureDetector gesturedetector) {
        controller = abstractcommentscontroller;
        gestureDetector = gesturedetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        gestureDetector.onTouchEvent(motionevent);
        // Returning false leaves the event unconsumed, so the view's own onTouchEvent still runs.
        return false;
    }
}
