package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.bririnix.statemachine.QueuedEvent;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.creation.capture.quickcapture.events.ToggleFaceEffectEvent;

/**
 * The face effect button: opens the face effect picker, or closes it when open, through the
 * capture state machine.
 */
final class FaceEffectClickListener extends TapHandler {
    final QuickCaptureController controller;

    FaceEffectClickListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTap(View view) {
        BackgroundExecutor.execute(new QueuedEvent(this.controller.stateMachine, new ToggleFaceEffectEvent()));
        return true;
    }
}
