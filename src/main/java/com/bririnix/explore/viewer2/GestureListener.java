package com.bririnix.explore.viewer2;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps on one page of the explore event viewer: a single tap shows or hides the title bar.
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final GestureController controller;

    GestureListener(GestureController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        this.controller.fragment.toggleChrome();
        return true;
    }
}
