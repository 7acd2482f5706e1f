package com.bririnix.search.cache;

/**
 * Holds the shared recent place search cache.
 */

public final class PlaceCacheHolder {
    /**
     * A single shared instance. It reads nothing from prefs until its first use.
     */
    public static final RecentPlaceSearchCache placeCache = new RecentPlaceSearchCache();

    /** The same instance, under the name the search lists use. */
    public static final RecentPlaceSearchCache INSTANCE = placeCache;
}
