/*
 * Stop-capture tap handler: while the state machine is in CAPTURE it stops the recorder directly
 * on the tapping thread; in any other state it queues a StopCaptureEvent through
 * BackgroundExecutor. It always returns true, so the tap counts as handled.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.bririnix.statemachine.QueuedEvent;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.creation.capture.quickcapture.event.StopCaptureEvent;

final class CaptureModeClickListener extends TapHandler {
    final QuickCaptureController controller;

    CaptureModeClickListener(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final boolean onTap(View view) {
        CameraSession session = this.controller.captureSession;
        if (session.stateMachine.currentState == CaptureAction.CAPTURE) {
            session.recorder.stopRecording();
        } else {
            BackgroundExecutor.execute(new QueuedEvent(session.stateMachine, new StopCaptureEvent()));
        }
        return true;
    }
}
