package com.dalnera.common.cache.disk;

/**
 * What a disk cache hands back for one entry: a stream on it (an output stream to write it, or an
 * input stream to read it), or null in value when there is none.
 */
public final class CacheResult {
    public final Object value;

    public CacheResult(Object value) {
        this.value = value;
    }

    public Object get() {
        return this.value;
    }
}
