/*
 * Lazily created single holder of one shared SearchItem store and three typed views over it. Each
 * view keeps its own in-memory cache. For a query with no complete entry, a view falls back to the
 * shared store's items of one type, converted.
 */
package com.bririnix.cache.store;

import com.bririnix.search.common.model.SearchEntry;
import com.bririnix.search.results.model.SearchItem;
import com.bririnix.search.common.model.HashtagEntry;
import com.bririnix.search.core.model.SearchResult;

public final class CacheManager {
    public static CacheManager instance;
    /**
     * Items written here show up as partial results in each typed view whose type they match.
     */
    public final InMemoryCacheStore<SearchItem> sharedStore = new InMemoryCacheStore<>();
    public final CachingStore<SearchResult, SearchItem> zeroTypeCache = new ItemTypeZeroCache(new InMemoryCacheStore<>(), sharedStore);
    public final CachingStore<HashtagEntry, SearchItem> typeOneCache = new ItemTypeOneCache(new InMemoryCacheStore<>(), sharedStore);
    public final CachingStore<SearchEntry, SearchItem> typeTwoCache = new ItemTypeTwoCache(new InMemoryCacheStore<>(), sharedStore);

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }

        return instance;
    }

}
