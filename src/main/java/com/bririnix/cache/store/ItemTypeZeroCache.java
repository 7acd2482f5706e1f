/*
 * Typed view whose fallback keeps only source items of type 0, converting each with
 * SearchItem.toTypeZeroEntry and keeping source order.
 */
package com.bririnix.cache.store;

import com.bririnix.cache.model.CacheStore;
import com.bririnix.search.results.model.SearchItem;
import com.bririnix.search.core.model.SearchResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows only the type 0 items of the shared store, as SearchResult.
 */
final class ItemTypeZeroCache extends CachingStore<SearchResult, SearchItem> {

    /**
     * The first argument is this view's own cache. The second is the source store.
     */
    public ItemTypeZeroCache(CacheStore<SearchResult> typeZeroCache, CacheStore<SearchItem> cache) {
        super(typeZeroCache, cache);
    }


    @Override
    protected final List<SearchResult> convert(List<SearchItem> cache) {
        // Items of any other type are skipped, so a source holding none of type 0 yields an empty
        // list and a MISSING result.
        ArrayList arrayList = new ArrayList();
        Iterator iterator = cache.iterator();

        while (iterator.hasNext()) {
            SearchItem item = (SearchItem) iterator.next();
            if (item.type == 0) {
                arrayList.add(SearchItem.toTypeZeroEntry(item));
            }
        }

        return arrayList;

    }
}
