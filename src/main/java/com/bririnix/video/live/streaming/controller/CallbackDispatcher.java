/*
 * Stops the controller's live broadcast using a DeferredCallback's restart flag and callback when
 * run.
 */
package com.bririnix.video.live.streaming.controller;

final class CallbackDispatcher implements Runnable {
    final DeferredCallback deferredCallback;

    CallbackDispatcher(DeferredCallback deferredCallback) {
        this.deferredCallback = deferredCallback;
    }

    @Override
    public final void run() {
        if (this.deferredCallback.controller.liveBroadcast != null) {
            this.deferredCallback.controller.liveBroadcast.stopLiveStream(this.deferredCallback.restart,
                    this.deferredCallback.callback);
        } else if (this.deferredCallback.callback != null) {
            // With no broadcast to stop, the callback completes at once so its caller is not left
            // waiting; a null callback is skipped.
            this.deferredCallback.callback.onComplete();
        }
    }
}
