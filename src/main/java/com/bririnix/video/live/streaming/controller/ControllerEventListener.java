/*
 * Turns broadcast control events into controller actions. The controller's streamPaused flag makes
 * repeated attach or attachWithReason calls resume or pause streaming only once per transition.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.streaming.common.BroadcastControl;
import com.bririnix.video.live.streaming.common.BroadcastException;
import com.bririnix.video.live.streaming.common.BroadcastFailureType;
import com.bririnix.video.live.streaming.common.LiveBroadcast;
import com.bririnix.video.live.streaming.common.LongFrameTask;
import com.dalnera.common.executor.BackgroundExecutor;

final class ControllerEventListener implements BroadcastControl {
    final GuestStreamingController controller;

    public ControllerEventListener(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    final public void attach(LiveBroadcast broadcast) {
        if (this.controller.streamPaused) {
            this.controller.streamPaused = false;
            this.controller.resumeStreaming();
        }

    }

    @Override
    final public void attachWithCallback(LiveBroadcast broadcast, BroadcastException exception) {
        // RtcSessionUnavailable only shows an error on the guest fragment through
        // BroadcastErrorRunnable; every other failure type goes to the controller's
        // onBroadcastFailure.
        if (exception.failureType == BroadcastFailureType.RtcSessionUnavailable) {
            BackgroundExecutor.execute(new BroadcastErrorRunnable(this.controller, exception));
        } else {
            this.controller.onBroadcastFailure(exception);
        }
    }

    @Override
    final public void attachWithReason(LiveBroadcast broadcast, String reason) {
        if (!this.controller.streamPaused) {
            this.controller.streamPaused = true;
            this.controller.pauseStreaming();
        }

    }

    @Override
    final public void setQuality(int quality) {
    }

    @Override
    final public void start() {
        // Nothing is scheduled after stop or before a session exists; otherwise a LongFrameTask is
        // posted with the session's start timestamp.
        if (!this.controller.stopped && this.controller.session != null) {
            long startTimestamp = this.controller.session.startTimestamp;
            BackgroundExecutor.post(new LongFrameTask(this.controller, startTimestamp));
        }

    }

    @Override
    final public void stop() {
        // Only a pending timeout runnable is cancelled; without one, stop does nothing.
        if (this.controller.timeoutRunnable != null) {
            this.controller.timeoutHandler.cancel(this.controller.timeoutRunnable);
        }

    }
}
