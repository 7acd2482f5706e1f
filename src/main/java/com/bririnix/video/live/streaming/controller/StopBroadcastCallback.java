/*
 * Relays the end of stopping a broadcast to the caller. Both outcomes first pass the session's
 * handler and its sessionTask to the same helper call. They then reach the caller on that handler:
 * success through ResultCallback.deliver, and failure through a posted Runnable.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.streaming.common.RecordedFile;
import com.dalnera.common.callback.ResultCallback;

/**
 * Completes a {@link LiveBroadcastSession#stopBroadcast} call: stops the periodic stats refresh
 * and hands the recorded file, or the failure, to the caller's callback on the session's handler.
 */
final class StopBroadcastCallback extends ResultCallback<RecordedFile> {
    final LiveBroadcastSession session;
    final ResultCallback<RecordedFile> callback;

    StopBroadcastCallback(LiveBroadcastSession session, ResultCallback<RecordedFile> callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(RecordedFile recordedFile) {
        // This runs before the result is handed on, on both the success and the failure path.
        com.facebook.tools.dextr.runtime.a.e.a(this.session.handler, this.session.sessionTask);
        ResultCallback.deliver(this.callback, recordedFile, this.session.handler);
    }

    @Override
    public final void onFailure(final Exception exception) {
        com.facebook.tools.dextr.runtime.a.e.a(this.session.handler, this.session.sessionTask);
        // With a null callback nothing is posted, but the helper call above has already run.
        if (this.callback != null) {
            final ResultCallback<RecordedFile> target = this.callback;
            this.session.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The exception parameter is final so this Runnable can capture it.
                    target.onFailure(exception);
                }
            });
        }
    }
}
