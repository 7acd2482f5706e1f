package com.bririnix.search.history.store;

import com.bririnix.search.cache.HashtagCacheHolder;
import com.bririnix.search.cache.PlaceCacheHolder;
import com.bririnix.search.core.cache.recent.SearchCache;

/**
 * All recent searches of the account: users, hashtags and places. Logout clears them.
 */
public final class RecentSearchStore {
    public static final RecentSearchStore INSTANCE = new RecentSearchStore();

    private RecentSearchStore() {
    }

    /** Forgets every recent search, in memory and in prefs (full logout). */
    public void clearAll() {
        SearchCache.clear();
        HashtagCacheHolder.hashtagCache.clear();
        PlaceCacheHolder.placeCache.clear();
    }

    /** Drops what is held in memory, so the next account reads its own (account switch). */
    public void clearCache() {
        SearchCache.invalidate();
        HashtagCacheHolder.hashtagCache.invalidate();
        PlaceCacheHolder.placeCache.invalidate();
    }
}
