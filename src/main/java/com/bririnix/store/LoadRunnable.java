/*
 * Lets KeyValueStore.initialize run the store's load() on its executor.
 */
package com.bririnix.store;

final class LoadRunnable implements Runnable {
    final KeyValueStore store;

    LoadRunnable(KeyValueStore store) {
        this.store = store;
    }

    @Override
    public final void run() {
        this.store.load();
    }
}
