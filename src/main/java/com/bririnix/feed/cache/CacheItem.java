/*
 * One recorded item: its media id, the clock time elapsed since its bucket was created, and
 * whether it came from a prefetch.
 */
package com.bririnix.feed.cache;

public final class CacheItem {
    public final String id;
    public final long timeSinceCreated;
    public final boolean wasPrefetched;

    public CacheItem(String id, long timeSinceCreated, boolean wasPrefetched) {
        this.id = id;
        this.timeSinceCreated = timeSinceCreated;
        this.wasPrefetched = wasPrefetched;
    }
}
