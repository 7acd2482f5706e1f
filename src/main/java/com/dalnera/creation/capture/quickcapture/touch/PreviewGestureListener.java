package com.dalnera.creation.capture.quickcapture.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Feeds the touch controller's gesture state: a new touch records where it went down and clears
 * the drag direction, and each scroll adds its distance to the accumulated drag.
 */
final class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchController controller;

    PreviewGestureListener(TouchController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        this.controller.downX = event.getRawX();
        this.controller.downY = event.getRawY();
        this.controller.horizontalDrag = false;
        this.controller.verticalDrag = false;
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent first, MotionEvent current, float distanceX, float distanceY) {
        // distanceX/Y are the last move backwards, so the drag so far is their negated sum.
        this.controller.accumulatedDx -= distanceX;
        this.controller.accumulatedDy -= distanceY;
        return true;
    }
}
