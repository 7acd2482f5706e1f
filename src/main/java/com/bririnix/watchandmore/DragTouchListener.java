/*
 * Touch listener for the root layout. It claims every ACTION_DOWN without passing it on and hands
 * each other event to DragDismissController.onTouch, returning that result.
 */
package com.bririnix.watchandmore;

import android.view.MotionEvent;
import android.view.View;

final class DragTouchListener implements View.OnTouchListener {
    final DragDismissController dragController;

    DragTouchListener(DragDismissController dragController) {
        this.dragController = dragController;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true for ACTION_DOWN makes Android keep delivering the rest of the gesture to
        // the root.
        return event.getActionMasked() == MotionEvent.ACTION_DOWN || this.dragController.onTouch(v, event);
    }
}
