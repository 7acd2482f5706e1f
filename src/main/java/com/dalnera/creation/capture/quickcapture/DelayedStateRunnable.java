/*
 * Runnable that wraps a ShutterTask in a QueuedEvent for the controller's state machine and passes
 * it to BackgroundExecutor.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.statemachine.QueuedEvent;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.creation.capture.quickcapture.event.ShutterTask;

final class DelayedStateRunnable implements Runnable {
    final QuickCaptureController controller;

    DelayedStateRunnable(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void run() {
        BackgroundExecutor.execute(new QueuedEvent(this.controller.stateMachine, new ShutterTask()));
    }
}
