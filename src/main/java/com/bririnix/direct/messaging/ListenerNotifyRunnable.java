/*
 * Runnable held by DelayedCallbackHandler. Running it calls the owner's listener's onDelayedFire,
 * or does nothing when that listener is null.
 */
package com.bririnix.direct.messaging;

final class ListenerNotifyRunnable implements Runnable {
    final DelayedCallbackHandler owner;

    ListenerNotifyRunnable(DelayedCallbackHandler delayedCallbackHandler) {
        this.owner = delayedCallbackHandler;
    }

    @Override
    public final void run() {
        if (this.owner.listener != null) {
            this.owner.listener.onDelayedFire();
        }
    }
}
