package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.bririnix.statemachine.QueuedEvent;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.creation.capture.quickcapture.events.CancelCaptureEvent;

/**
 * The post-capture cancel button: drops the captured media and goes back to the camera, through
 * the capture state machine.
 */
final class CancelButtonListener extends TapHandler {
    final PostCaptureEditor controller;

    CancelButtonListener(PostCaptureEditor controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTap(View view) {
        BackgroundExecutor.execute(new QueuedEvent(this.controller.stateMachine, new CancelCaptureEvent()));
        return true;
    }
}
