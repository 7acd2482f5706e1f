/*
 * Forwards each touch event to the PageDragController's gesture detector as a copy moved to raw
 * screen coordinates, and returns whether the detector consumed it.
 */
package com.bririnix.canvas;

import android.view.MotionEvent;
import android.view.View;

final class DetectorTouchListener implements View.OnTouchListener {

    final PageDragController controller;

    DetectorTouchListener(PageDragController pageDragController) {
        this.controller = pageDragController;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.controller.gestureDetector.onTouchEvent(PageDragController.toRawCoordinates(motionEvent));
    }
}
