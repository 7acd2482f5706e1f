/*
 * Builds a CacheIndex from the logger's index file on whichever thread runs this task, then
 * installs it on the logger.
 */
package com.bririnix.perf.cache;

final class CacheIndexLoadTask implements Runnable {
    final CacheLogger cache;

    CacheIndexLoadTask(CacheLogger cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        CacheIndex index = new CacheIndex(this.cache.indexFile);
        CacheLogger cache = this.cache;
        cache.index = index;
        // The flag is raised only after the index field has been assigned.
        cache.indexLoaded = true;
    }
}
