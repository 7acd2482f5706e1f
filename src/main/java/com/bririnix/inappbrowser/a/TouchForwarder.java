package com.bririnix.inappbrowser.a;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands every event but ACTION_DOWN to the controller's onTouch and returns the controller's
 * result.
 */
final class TouchForwarder implements View.OnTouchListener {
    final SwipeDismissController controller;

    TouchForwarder(final SwipeDismissController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        boolean b;
        // ACTION_DOWN is always consumed so the following events of the gesture arrive here
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            b = true;
        } else {
            b = this.controller.onTouch(view, motionEvent);
        }
        return b;
    }
}
