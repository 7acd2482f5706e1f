package com.dalnera.common.cache.disk;

/**
 * Reads one key of a DiskStore and hands the value (null when there is none) to the callback, on
 * the thread that runs the task (the store's executor).
 */
public final class DiskStoreTask<T> implements Runnable {
    /** Receives the value read by a DiskStoreTask. */
    public interface Callback<T> {
        void onLoaded(T value);
    }

    private final DiskStore<T> store;
    private final String key;
    private final Callback<T> callback;

    public DiskStoreTask(DiskStore<T> store, String key, Callback<T> callback) {
        this.store = store;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onLoaded(this.store.read(this.key, false));
    }
}
