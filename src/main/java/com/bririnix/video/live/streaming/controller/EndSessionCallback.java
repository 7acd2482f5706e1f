/*
 * Receives the result of releasing the session on the end-broadcast path. A failure is logged as a
 * reporter error with the exception text, and a success posts EndBroadcastRunnable to show the end
 * screen.
 */
package com.bririnix.video.live.streaming.controller;

import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.executor.BackgroundExecutor;

final class EndSessionCallback extends ResultCallback {
    final ReleaseSessionTask task;

    EndSessionCallback(ReleaseSessionTask task) {
        this.task = task;
    }

    @Override
    public final void onFailure(Exception e) {
        this.task.controller.reporter.logError("endBroadcastSession", "mCurrentStreamingSession.release failed", e.toString(), true);
    }

    @Override
    public final void onSuccess(Object result) {
        BackgroundExecutor.post(new EndBroadcastRunnable(this.task.controller));
    }
}
