/*
 * Posts a new ShutterTask to the controller's capture event bus, wrapped in a QueuedEvent and run
 * through BackgroundExecutor. CaptureGestureListener creates one on a confirmed tap in a mode that
 * supports long press.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.creation.capture.quickcapture.event.ShutterTask;

public final class DelayedSubmitRunnable implements Runnable {
    /**
     * Each run builds a fresh ShutterTask, so running this object twice queues two events.
     */
    final QuickCaptureController controller;

    public DelayedSubmitRunnable(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void run() {
        StateMachine<CaptureAction> eventBus = this.controller.eventBus;
        ShutterTask shutterTask = new ShutterTask();
        BackgroundExecutor.execute(new QueuedEvent(eventBus, shutterTask));
    }
}
