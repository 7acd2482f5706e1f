/*
 * Wraps an ActionListener and a Handler around one ListenerNotifyRunnable, whose run calls
 * onDelayedFire. fireImmediately instead calls onFired directly.
 */
package com.bririnix.direct.messaging;

import android.os.Handler;

public final class DelayedCallbackHandler {
    final ActionListener listener;
    private final Handler handler;
    private final Runnable callbackRunnable;

    public DelayedCallbackHandler(Handler handler, ActionListener listener) {
        this.listener = listener;
        this.handler = handler;
        // Created once, so every handler call here passes the same runnable object.
        this.callbackRunnable = new ListenerNotifyRunnable(this);
    }

    public final void scheduleDelayedCallback() {
        com.facebook.tools.dextr.runtime.a.e.b(this.handler, this.callbackRunnable, 200L, -2091313615);
    }

    /** The same as scheduleDelayedCallback: the listener fires unless cancelled before then. */
    public final void start() {
        scheduleDelayedCallback();
    }

    /** Drops the scheduled callback without firing the listener. */
    public final void cancel() {
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.callbackRunnable);
    }

    /**
     * onFired runs synchronously on the caller's thread, before the runnable is passed to the
     * handler call. A null listener skips only the notification.
     */
    public final void fireImmediately() {
        if (this.listener != null) {
            this.listener.onFired();
        }
        com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.callbackRunnable);
    }
}
