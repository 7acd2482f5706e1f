/*
 * Two-level cache. Reads prefer this store's own complete entries and otherwise build a partial
 * entry by converting the source store's items. Writes and clears go only to the own cache and
 * leave the source untouched. Subclasses supply the conversion.
 */
package com.bririnix.cache.store;

import com.bririnix.cache.model.CacheEntry;
import com.bririnix.cache.model.CacheStatus;
import com.bririnix.cache.model.CacheStore;

import java.util.List;

public abstract class CachingStore<M, S> implements CacheStore<M> {
   /**
    * This shared MISSING result with null items is returned when the source gives no items or none
    * survive conversion.
    */
   private static final CacheEntry emptyEntry = new CacheEntry(CacheStatus.MISSING, null, null, null, null);
   private final CacheStore<S> sourceStore;
   private final CacheStore<M> cache;



   public CachingStore(CacheStore<M> cache, CacheStore<S> sourceStore) {
      this.sourceStore = sourceStore;
      this.cache = cache;
   }

   @Override
   public final CacheEntry<M> get(String query) {
      CacheEntry cache = this.cache.get(query);
      // Fall back to items derived from the shared source store
      if (cache.status != CacheStatus.COMPLETE) {
         // An own entry that is not COMPLETE, including a PARTIAL one, is thrown away here rather
         // than merged with the source's items.
         CacheEntry sourceData = this.sourceStore.get(query);
         if (sourceData.items != null) {
            List items = this.convert(sourceData.items);
            if (!items.isEmpty()) {
               // The built entry carries no page token, cursor or extras, so callers get items
               // only.
               cache = new CacheEntry(CacheStatus.PARTIAL, items, null, null, null);
            } else {
               cache = emptyEntry;
            }
         } else {
            cache = emptyEntry;
         }
      }

      return cache;
   }

   protected abstract List<M> convert(List<S> caches);

   @Override
   public final void clear() {
      this.cache.clear();
   }

   @Override
   public final void put(String query, CacheEntry data) {
      this.cache.put(query, data);
   }

   @Override
   public final void putAll(String query, List<M> items) {
      this.cache.putAll(query, items);
   }
}
