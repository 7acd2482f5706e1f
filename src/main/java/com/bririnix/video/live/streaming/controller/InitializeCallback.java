/*
 * Sits between LiveBroadcastSession's initialization and the caller's callback, and logs each
 * outcome before passing it on.
 */
package com.bririnix.video.live.streaming.controller;

import com.dalnera.common.callback.ResultCallback;

import java.util.List;

/**
 * Completes a {@link LiveBroadcastSession#initialize} call: the streamer's video outputs, or its
 * failure, are logged and handed to the caller's callback on the session's handler thread.
 */
final class InitializeCallback extends ResultCallback<List<com.facebook.video.common.livestreaming.e>> {
    final LiveBroadcastSession session;
    final ResultCallback<List<com.facebook.video.common.livestreaming.e>> callback;

    InitializeCallback(LiveBroadcastSession session,
            ResultCallback<List<com.facebook.video.common.livestreaming.e>> callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(List<com.facebook.video.common.livestreaming.e> outputs) {
        // A null list is logged as a count of 0 instead of throwing.
        this.session.logger.logEvent("didInitializeSession", outputs == null ? "0" : String.valueOf(outputs.size()));
        ResultCallback.deliver(this.callback, outputs, this.session.handler);
    }

    @Override
    public final void onFailure(final Exception exception) {
        this.session.logger.logEvent("didFailInitializeSession", String.valueOf(exception));
        // With no caller callback, the failure is only logged.
        if (this.callback != null) {
            final ResultCallback<?> target = this.callback;
            // Posting keeps the failure on the session's handler thread, the same handler that
            // deliver is given for the success path.
            this.session.handler.post(new Runnable() {
                @Override
                public void run() {
                    target.onFailure(exception);
                }
            });
        }
    }
}
