/*
 * Opens the disk cache's CacheStore lazily in a fixed directory and keeps it in the public store
 * field, which stays null until initStore succeeds.
 */
package com.dalnera.common.cache.manager;

import com.dalnera.common.cache.store.CacheStore;

import java.io.File;
import java.io.IOException;

/**
 * Holds the disk cache's store, opened on first use in the holder's directory.
 */
public final class DiskCacheHolder {
    private final File directory;
    public CacheStore store;

    public DiskCacheHolder(File directory) {
        this.directory = directory;
    }

    /**
     * Synchronized so that threads calling it at once open only one store; on an IOException store
     * is left null, so a later call tries again.
     */
    public synchronized void initStore() {
        if (this.store == null) {
            try {
                this.store = new CacheStore(this.directory);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot open the cache store in " + this.directory, e);
            }
        }
    }
}
