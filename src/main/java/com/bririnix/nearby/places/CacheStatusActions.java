package com.bririnix.nearby.places;

import com.bririnix.cache.model.CacheStatus;

// Maps a cache status to the action PlaceSearchController takes: 1 replaces the results, 2 appends them.
final class CacheStatusActions {
    /**
     * Indexed by status minus one. Statuses without a mapping stay 0, which PlaceSearchController
     * ignores.
     */
    static final int[] actionByStatus = new int[CacheStatus.values().length];

    static {
        // NoSuchFieldError is caught so a missing constant leaves its slot at 0 instead of failing
        // class initialisation.
        try {
            actionByStatus[CacheStatus.COMPLETE - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            actionByStatus[CacheStatus.PARTIAL - 1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
