package com.bririnix.search.cache;

/**
 * Holds the shared recent hashtag search cache.
 */

public final class HashtagCacheHolder {
    /**
     * A single shared instance. It reads nothing from prefs until its first use.
     */
    public static final RecentHashtagSearchCache hashtagCache = new RecentHashtagSearchCache();

    /** The same instance, under the name the search lists use. */
    public static final RecentHashtagSearchCache INSTANCE = hashtagCache;
}
