/*
 * Shutter tap handler: when the shutter is enabled it queues a LiveShutterEvent, and in LIVE mode
 * it first marks liveRequested in the session log. It returns true even when the shutter is
 * disabled, so the tap is consumed without action.
 */
package com.dalnera.creation.capture.quickcapture;

import android.view.View;

import com.bririnix.statemachine.QueuedEvent;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.creation.capture.quickcapture.event.LiveShutterEvent;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;

final class LiveShutterClickListener extends TapHandler {
    final QuickCaptureController controller;

    LiveShutterClickListener(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final boolean onTap(View view) {
        if (QuickCaptureController.isShutterEnabled(this.controller)) {
            // Calling equals on the constant tolerates a null capture mode, which counts as not
            // LIVE.
            if (CaptureMode.LIVE.equals(QuickCaptureController.getCaptureMode(this.controller))) {
                QuickCaptureController.getSessionLog(this.controller).liveRequested = true;
            }
            BackgroundExecutor.execute(new QueuedEvent(this.controller.stateMachine, new LiveShutterEvent()));
        }
        return true;
    }
}
