/*
 * Completion callback that keeps a restart flag and an inner callback, and on completion passes a
 * CallbackDispatcher built from itself to a helper together with the controller's mainHandler, so
 * the actual stop runs in CallbackDispatcher.run.
 */
package com.bririnix.video.live.streaming.controller;

import com.dalnera.common.async.CompletionCallback;

final class DeferredCallback extends CompletionCallback {
    final ShowLocationEvent controller;
    final boolean restart;
    final CompletionCallback callback;

    DeferredCallback(ShowLocationEvent showLocationEvent, boolean restart, CompletionCallback callback) {
        this.controller = showLocationEvent;
        this.restart = restart;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        com.facebook.tools.dextr.runtime.a.e.a(this.controller.mainHandler, new CallbackDispatcher(this), -589348294);
    }
}
