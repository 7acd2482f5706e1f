/*
 * Writes the disk cache out when run. If a cache manager exists, it creates the disk store when
 * needed, flushes pending writes and the store, then syncs the journal; with no manager the task
 * does nothing.
 */
package com.bririnix.process.lifecycle;

import com.dalnera.common.cache.manager.CacheManagers;
import com.dalnera.common.cache.manager.DiskCacheHolder;
import com.dalnera.common.cache.store.CacheStore;

final class CacheFlushTask implements Runnable {
    final CacheFlushListener flusher;

    CacheFlushTask(CacheFlushListener cacheFlushListener) {
        this.flusher = cacheFlushListener;
    }

    @Override
    public final void run() {
        if (CacheManagers.instance != null) {
            DiskCacheHolder holder = CacheManagers.instance.diskCache;
            if (holder.store == null) {
                holder.initStore();
            }
            CacheStore store = holder.store;
            CacheStore.flushPending();
            store.flush();
            store.journal.sync();
        }
    }
}
