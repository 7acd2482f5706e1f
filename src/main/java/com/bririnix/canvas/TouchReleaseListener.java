/*
 * Forwards each touch to the PageDragController's gesture detector and, when a finger lifts or the
 * gesture is cancelled during a drag, hands the final distance and fling velocity to the accepting
 * callbacks and ends the drag.
 */
package com.bririnix.canvas;

import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;

final class TouchReleaseListener implements View.OnTouchListener {
    final PageDragController controller;

    TouchReleaseListener(PageDragController pageDragController) {
        this.controller = pageDragController;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PageDragController pageDragController = this.controller;
        // Set before forwarding so the first onScroll of a move can start a drag at once; on a
        // down event, onDown clears it again.
        pageDragController.tracking = true;
        pageDragController.gestureDetector.onTouchEvent(PageDragController.toRawCoordinates(motionEvent));
        switch (motionEvent.getActionMasked()) {
            // ACTION_UP or ACTION_CANCEL: finish the drag
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pageDragController.dragging) {
                    if (!pageDragController.disabled) {
                        Iterator it = pageDragController.activeCallbacks.iterator();
                        while (it.hasNext()) {
                            ((ScrollCallback) it.next()).onRelease(pageDragController.dragDistance, pageDragController.velocityY);
                        }
                    }
                    // Cleared even when disabled, so the next gesture starts with no leftover
                    // receivers.
                    pageDragController.activeCallbacks.clear();
                    pageDragController.dragging = false;
                    break;
                }
                break;
        }
        return true;
    }
}
