/*
 * Typed view whose fallback keeps only source items of type 1, converting each with
 * SearchItem.toTypeOneEntry and keeping source order.
 */
package com.bririnix.cache.store;

import com.bririnix.cache.model.CacheStore;
import com.bririnix.search.results.model.SearchItem;
import com.bririnix.search.common.model.HashtagEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows only the type 1 items of the shared store, as HashtagEntry.
 */
final class ItemTypeOneCache extends CachingStore<HashtagEntry, SearchItem> {
    /**
     * The first argument is this view's own cache. The second, despite its name, is the source
     * store.
     */
    public ItemTypeOneCache(CacheStore<HashtagEntry> typeOneCache, CacheStore<SearchItem> cache) {
        super(typeOneCache, cache);
    }

    @Override
    protected final List<HashtagEntry> convert(List<SearchItem> cache) {
        ArrayList arrayList = new ArrayList();
        Iterator iterator = cache.iterator();

        // For example, source items typed [0, 1, 2, 1] yield two entries in that order.
        while(iterator.hasNext()) {
            SearchItem item = (SearchItem)iterator.next();
            if (item.type == 1) {
                arrayList.add(SearchItem.toTypeOneEntry(item));
            }
        }

        return arrayList;
    }
}
