package com.dalnera.creation.capture.quickcapture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the preview's touches to the camera effect that is applied (effects that react to taps and
 * drags); without an active effect the touch is left to the preview.
 */
final class TouchForwardingListener implements View.OnTouchListener {
    final QuickCaptureController controller;

    TouchForwardingListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.controller.effectFacade.hasActiveEffect() && this.controller.effectFacade.handleTouch(event);
    }
}
