/*
 * Typed view whose fallback keeps only source items of type 2, turning each into a SearchEntry
 * with SearchItem.toSearchEntry and keeping source order.
 */
package com.bririnix.cache.store;

import com.bririnix.cache.model.CacheStore;
import com.bririnix.search.common.model.SearchEntry;
import com.bririnix.search.results.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

final class ItemTypeTwoCache extends CachingStore<SearchEntry, SearchItem> {
    public ItemTypeTwoCache(CacheStore<SearchEntry> cache, CacheStore<SearchItem> sourceStore) {
        super(cache, sourceStore);
    }

    @Override
    protected final List<SearchEntry> convert(List<SearchItem> cache) {

        // An empty result makes the caching store report the query as MISSING.
        ArrayList arrayList = new ArrayList();

        for (SearchItem item : cache) {
            if (item.type == 2) {
                arrayList.add(SearchItem.toSearchEntry(item));
            }
        }

        return arrayList;
    }
}
