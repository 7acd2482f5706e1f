package com.bririnix.direct.sync;

import android.os.Handler;
import android.os.Looper;

/**
 * A request of the inbox while Direct syncs over the realtime connection: once it ends, it is
 * complete, successful or not, and its listener hears of it on the main thread. A cancelled
 * request tells nobody.
 */
public abstract class InboxRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final InboxRequestListener listener;
    public volatile boolean isComplete;
    public volatile boolean isSuccessful;
    public volatile boolean isCancelled;

    protected InboxRequest(InboxRequestListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        this.isCancelled = true;
    }

    /** Ends the request (from any thread). */
    protected final void finish(boolean success) {
        this.isSuccessful = success;
        this.isComplete = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!isCancelled && listener != null) {
                    listener.onRequestFinished(InboxRequest.this);
                }
            }
        });
    }
}
