package com.bririnix.direct.inbox;

/**
 * Fires when the store's expiry timer runs out: drops the expired messages and re-arms the timer.
 */
final class ExpiringMessageRunnable implements Runnable {
    final DirectThreadStore store;

    ExpiringMessageRunnable(DirectThreadStore store) {
        this.store = store;
    }

    @Override
    public final void run() {
        DirectThreadStore.refreshExpiringThread(this.store);
    }
}
