/*
 * Calls stop() on each registered store; an exception from one store skips the remaining ones.
 */
package com.bririnix.store;

final class StopAllRunnable implements Runnable {
    final StoreRegistry registry;

    StopAllRunnable(StoreRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void run() {
        for (KeyValueStore store : this.registry.stores.values()) {
            store.stop();
        }
    }
}
