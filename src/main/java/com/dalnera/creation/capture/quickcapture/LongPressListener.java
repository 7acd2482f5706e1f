/*
 * Turns a tap on a view into a ViewPressedEvent on the controller's capture state machine.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.creation.capture.quickcapture.events.ViewPressedEvent;

final class LongPressListener extends TapHandler {
    final PostCaptureEditor controller;

    LongPressListener(PostCaptureEditor quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final boolean onTap(View v) {
        StateMachine<CaptureAction> stateMachine = this.controller.stateMachine;
        ViewPressedEvent pressedEvent = new ViewPressedEvent();
        // The event is wrapped in a QueuedEvent and handed to BackgroundExecutor rather than
        // delivered inline. onTap returns true for every tap, reporting it as handled whatever the
        // state machine later does with the event.
        BackgroundExecutor.execute(new QueuedEvent(stateMachine, pressedEvent));
        return true;
    }
}
