/*
 * Dialog button handler that records "cancel" as the dialog action and posts a CancelCaptureEvent
 * to the session's capture state machine.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.DialogInterface;

import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.creation.capture.quickcapture.events.CancelCaptureEvent;

public final class DiscardClickListener implements DialogInterface.OnClickListener {
    final CameraSession fragment;

    public DiscardClickListener(CameraSession quickCaptureFragment) {
        this.fragment = quickCaptureFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog action is recorded only when access$2100 returns an object. The cancel event
        // is posted either way.
        if (QuickCaptureFragment.access$2100(this.fragment) != null) {
            QuickCaptureFragment.access$2100(this.fragment).dialogAction = "cancel";
        }
        StateMachine<CaptureAction> stateMachine = this.fragment.stateMachine;
        CancelCaptureEvent cancelEvent = new CancelCaptureEvent();
        // The event is wrapped in a QueuedEvent and handed to BackgroundExecutor rather than fired
        // directly on the click path.
        BackgroundExecutor.execute(new QueuedEvent(stateMachine, cancelEvent));
    }
}
