/*
 * Touch handler over the capture view that acts only on ACTION_DOWN and consumes it; every other
 * action returns false. A press outside previewRect marks the current clip, if there is one, as
 * STOPPED. A press inside removes the last clip. Both paths reset the view's touch state first and
 * refresh its controls afterwards.
 */
package com.dalnera.creation.capture;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.video.clip.ClipState;
import com.dalnera.creation.video.ClipStackManager;

final class FocusTouchListener implements View.OnTouchListener {
    final Rect previewRect;
    final InAppCaptureView captureView;

    FocusTouchListener(InAppCaptureView collapsingTabCapture, Rect previewViewRect) {
        this.captureView = collapsingTabCapture;
        this.previewRect = previewViewRect;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Coordinates are cut to ints before the test and are relative to the touched
                // view, so previewRect must use that same coordinate space.
                if (!this.previewRect.contains(x, y)) {
                    // Touch outside the rect stops the current clip
                    this.captureView.resetTouchState();
                    ClipStackManager clipStackManager = this.captureView.captureController.clipStackManager;
                    // A null current clip leaves nothing to stop; the touch state and controls are
                    // still refreshed.
                    if (clipStackManager.clipList.getCurrentClip() != null) {
                        clipStackManager.clipList.getCurrentClip().setState(ClipState.STOPPED);
                    }
                    this.captureView.refreshControls();
                } else {
                    // Touch inside the rect removes the last clip
                    this.captureView.resetTouchState();
                    this.captureView.captureController.clipStackManager.removeLastClip();
                    this.captureView.refreshControls();
                }
                return true;
            default:
                return false;
        }
    }
}
