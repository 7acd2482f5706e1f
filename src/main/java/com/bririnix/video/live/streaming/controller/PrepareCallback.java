/*
 * Relays the outcome of preparing a live stream to the caller. Each outcome is logged at once on
 * the thread that reports it. If a caller callback was given, the outcome is then posted to the
 * session's handler, so the caller runs on that handler's thread rather than the reporting one.
 */
package com.bririnix.video.live.streaming.controller;

import com.dalnera.common.async.CompletionCallback;

/**
 * Completes a {@link LiveBroadcastSession#prepare} call: the streamer's answer is logged and handed
 * to the caller's callback on the session's handler thread.
 */
final class PrepareCallback extends CompletionCallback {
    final LiveBroadcastSession session;
    final CompletionCallback callback;

    PrepareCallback(LiveBroadcastSession session, CompletionCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        this.session.logger.logEvent("didPrepareLiveStream", "");
        // A null callback still gets the event logged; only the hand-off is skipped.
        if (this.callback != null) {
            // A final local is copied so the posted Runnable can capture it.
            final CompletionCallback target = this.callback;
            this.session.handler.post(new Runnable() {
                @Override
                public void run() {
                    target.onComplete();
                }
            });
        }
    }

    @Override
    public final void onFailure(final Exception exception) {
        // String.valueOf yields "null" for a null exception, so building the log detail cannot
        // throw.
        this.session.logger.logEvent("didFailPrepareLiveStream", String.valueOf(exception));
        if (this.callback != null) {
            final CompletionCallback target = this.callback;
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
