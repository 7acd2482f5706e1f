/*
 * Thread-safe map from query to entry. A lookup of an unknown query returns one shared MISSING
 * entry. put appends a page to the items already cached for the query, while putAll replaces the
 * entry outright as COMPLETE.
 */
package com.bririnix.cache.store;

import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStatus;
import com.bririnix.cache.model.CacheStore;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InMemoryCacheStore<V> implements CacheStore<V> {
   private static final CacheEntry emptyEntry = new CacheEntry(CacheStatus.MISSING, null, null, null, null);
   /**
    * Collections.synchronizedMap locks on the map itself, so put can hold that same lock across
    * its read and its write.
    */
   public final Map<String, CacheEntry<V>> entries = Collections.synchronizedMap(new HashMap());

   @Override
   public final CacheEntry<V> get(String query) {
      CacheEntry response = (CacheEntry)this.entries.get(query);
      return response == null ? emptyEntry : response;
   }

   @Override
   public final void clear() {
      this.entries.clear();
   }

   @Override
   public final void put(String query, CacheEntry entry) {
      synchronized(this.entries) {
         CacheEntry oldEntry = (CacheEntry)this.entries.get(query);
         // Append the new page to the items already cached for this query
         if (oldEntry != null && oldEntry.items != null) {
            // The old list is extended in place and is shared with the earlier entry. For example,
            // old [a, b] plus new [c] gives [a, b, c], stored as COMPLETE with the new page's
            // tokens.
            List items = oldEntry.items;
            items.addAll(entry.items);
            entry = new CacheEntry(CacheStatus.COMPLETE, items, entry.pageToken, entry.cursor, entry.extras);
         }

            // With no old items, the entry is stored as given and keeps its own status.
            this.entries.put(query, entry);
      }
   }

   @Override
   public final void putAll(String query, List<V> items) {
      CacheEntry data = new CacheEntry(CacheStatus.COMPLETE, items, null, null, null);
      this.entries.put(query, data);
   }
}
