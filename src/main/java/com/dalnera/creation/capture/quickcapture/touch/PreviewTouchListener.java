/*
 * Runs each camera preview touch through the controller's GestureDetector and classifies the drag
 * once as horizontal or vertical. On release or cancel it reports the drag flags, accumulated
 * offsets, down point and scale to every TouchStateListener, then zeroes the accumulators. All of
 * this state lives on the shared TouchController, where TouchDispatcher reads it.
 */
package com.dalnera.creation.capture.quickcapture.touch;

import android.view.MotionEvent;
import android.view.View;

import com.dalnera.creation.capture.quickcapture.QuickCaptureController;
import com.dalnera.permissions.PermissionHelper;

/**
 * A touch listener that tracks the drag direction of camera preview touches and
 * reports the gesture state to listeners when the touch ends.
 */
public final class PreviewTouchListener implements View.OnTouchListener {

    final TouchController controller;

    public PreviewTouchListener(final TouchController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without camera permissions the touch is declined and controller state is left as it is.
        if (!PermissionHelper.hasPermissions(this.controller.captureState.activity, QuickCaptureController.cameraPermissions))
        {
            return false;
        }
        else
        {
            boolean handled = this.controller.gestureDetector.onTouchEvent(event);

            // Once the touch moves beyond the touch slop, decide whether the drag is
            // horizontal or vertical.
            TouchController touchController = this.controller;
            // A positive dx or dy means the finger moved left or up from the down point.
            float dx = touchController.downX - event.getRawX();
            float dy = touchController.downY - event.getRawY();
            if (!touchController.verticalDrag && !touchController.horizontalDrag) {
                // Example: dx = 30, dy = 10 gives about 18.4 degrees, a horizontal drag; with dx =
                // 0 the float division gives infinity, so the angle is 90.
                double angle = Math.toDegrees(Math.atan(Math.abs(dy / dx)));
                boolean dragging = Math.sqrt(dx * dx + dy * dy) > touchController.touchSlop;
                if (dragging) {
                    boolean horizontalDrag = angle < 45.0d;
                    touchController.horizontalDrag = horizontalDrag;
                    // A vertical drag needs a down point below edgeSlop; otherwise both flags stay
                    // false and the check repeats on the next event.
                    touchController.verticalDrag = !horizontalDrag && (touchController.downY > touchController.edgeSlop);
                }
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    for (int offset = 0; offset < this.controller.listeners.size(); offset++) {
                        this.controller.listeners.get(offset)
                                .onTouchStateChanged(this.controller.horizontalDrag,
                                        this.controller.verticalDrag, this.controller.accumulatedDx,
                                        this.controller.accumulatedDy, this.controller.downX,
                                        this.controller.downY, this.controller.accumulatedScale);
                    }
                    this.controller.accumulatedScale = 0.0f;
                    this.controller.accumulatedDy = 0.0f;
                    this.controller.accumulatedDx = 0.0f;
                    break;
            }
            return handled;
        }
    }
}
