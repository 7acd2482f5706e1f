/*
 * Calls start() on each store in the registry's stores map, in the map's iteration order; an
 * exception from one store stops the rest.
 */
package com.bririnix.store;

final class StartAllRunnable implements Runnable {
    final StoreRegistry registry;

    StartAllRunnable(StoreRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void run() {
        for (KeyValueStore store : this.registry.stores.values()) {
            store.start();
        }
    }
}
