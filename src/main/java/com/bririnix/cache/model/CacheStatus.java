package com.bririnix.cache.model;

/**
 * The state of a cached query (CacheEntry.status), one-based: nothing cached, a part of the results
 * (a page to append), or the complete results (which replace what is shown).
 */
public final class CacheStatus {
    public static final int MISSING = 1;
    public static final int PARTIAL = 2;
    public static final int COMPLETE = 3;

    private static final int[] VALUES = {MISSING, PARTIAL, COMPLETE};

    private CacheStatus() {
    }

    /** Every status, in order; switch tables are sized by it. */
    public static int[] values() {
        return VALUES.clone();
    }
}
