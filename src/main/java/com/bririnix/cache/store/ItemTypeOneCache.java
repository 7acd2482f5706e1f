package com.bririnix.cache.store;

import com.bririnix.cache.model.CacheStore;
import com.bririnix.search.results.model.SearchItem;
import com.bririnix.search.results.model.TypeOneEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shows only the type 1 items of the shared store, as TypeOneEntry.
 */
final class ItemTypeOneCache extends CachingStore<TypeOneEntry, SearchItem> {
    public ItemTypeOneCache(CacheStore<TypeOneEntry> typeOneCache, CacheStore<SearchItem> cache) {
        super(typeOneCache, cache);
    }

    @Override
    protected final List<TypeOneEntry> convert(List<SearchItem> cache) {
        ArrayList arrayList = new ArrayList();
        Iterator iterator = cache.iterator();

        while(iterator.hasNext()) {
            SearchItem item = (SearchItem)iterator.next();
            // Other types are dropped; if none match, the empty list makes CachingStore report a
            // miss.
            if (item.type == 1) {
                arrayList.add(SearchItem.toTypeOneEntry(item));
            }
        }

        return arrayList;
    }
}
