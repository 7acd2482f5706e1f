/*
 * Refreshes the capture state first, then resumes capture only when the state machine is in
 * CAPTURE.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.common.capture.CaptureAction;

final class CaptureStateRunnable implements Runnable {
    final QuickCaptureController controller;

    CaptureStateRunnable(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void run() {
        QuickCaptureController.refreshCaptureState(this.controller);
        if (this.controller.stateMachine.currentState == CaptureAction.CAPTURE) {
            QuickCaptureController.resumeCapture(this.controller);
        }
    }
}
