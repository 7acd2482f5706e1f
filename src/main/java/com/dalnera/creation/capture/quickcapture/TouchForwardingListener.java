package com.dalnera.creation.capture.quickcapture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the preview's touches to the camera effect that is applied (effects that react to taps and
 * drags); without an active effect the touch is left to the preview. As the touch forwarding
 * view's host it gives that view the capture controller whose mode decides what is forwarded.
 */
final class TouchForwardingListener extends QuickCaptureHost implements View.OnTouchListener {
    TouchForwardingListener(QuickCaptureController controller) {
        super(controller);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.controller.effectFacade.hasActiveEffect() && this.controller.effectFacade.handleTouch(event);
    }
}
