/*
 * Routes every touch on the view it is attached to into a GestureDetector and reports the
 * detector's result as whether the event was consumed.
 */
package com.bririnix.reels.viewer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class DetectorTouchListener implements View.OnTouchListener {
    final GestureDetector detector;

    DetectorTouchListener(GestureDetector gestureDetector) {
        this.detector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.detector.onTouchEvent(motionEvent);
    }
}
