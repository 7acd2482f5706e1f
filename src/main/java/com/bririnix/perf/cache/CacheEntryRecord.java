/*
 * Plain holder for one cache entry; only type and key are set at construction.
 */
package com.bririnix.perf.cache;

final class CacheEntryRecord {
    String key;
    int type;
    long createdAt;
    int priority;
    int flags;
    long sizeBytes;

    CacheEntryRecord(int type, String key) {
        this.type = type;
        this.key = key;
    }
}
