package com.dalnera.creation.capture.quickcapture;

import com.bririnix.statemachine.TransitionListener;
import com.dalnera.common.capture.CaptureAction;

/**
 * The capture state machine's typed listener for a CaptureUiController: whoever builds the
 * controller registers its stateCallback, and each transition reaches the controller's
 * onStateChanged.
 */
final class QuickCaptureStateCallback implements TransitionListener<CaptureAction> {
    final CaptureUiController controller;

    QuickCaptureStateCallback(CaptureUiController controller) {
        this.controller = controller;
    }

    @Override
    public final void onTransition(CaptureAction fromState, CaptureAction toState, Object event) {
        this.controller.onStateChanged(fromState, toState, event);
    }
}
