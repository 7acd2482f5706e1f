/*
 * Runs on the PageCache handler and removes every bucket whose pages, within the source's current
 * range, all have their items recorded, handing each bucket's items to the listener first.
 */
package com.bririnix.feed.cache;

import java.util.ArrayList;
import java.util.List;

final class EvictionTask implements Runnable {
    final PageCache cache;

    EvictionTask(PageCache pageCache) {
        this.cache = pageCache;
    }

    @Override
    public final void run() {
        // Removals are applied after the loop, since removing from buckets while iterating its
        // values view would throw ConcurrentModificationException.
        List<Integer> evictedIndexes = new ArrayList<>();
        for (CacheBucket bucket : this.cache.buckets.values()) {
            PageCache pageCache = this.cache;
            PageRange validRange = pageCache.source.getRange();
            PageRange bucketRange = bucket.range;
            // Only pages inside both ranges are checked: valid 3..10 and bucket 8..12 give pages
            // 8..10, while disjoint ranges leave page > last and the bucket stays.
            int page = Math.max(validRange.start, bucketRange.start);
            int last = Math.min(validRange.end, bucketRange.end);
            // A bucket is complete once every item on the overlapping pages has been recorded
            boolean allValid = false;
            if (page <= last) {
                allValid = true;
                pages:
                for (; page <= last; page++) {
                    int len = pageCache.source.getItemCount(page);
                    for (int i = 0; i < len; i++) {
                        if (!bucket.entries.containsKey(pageCache.source.getItem(page, i).mediaId)) {
                            allValid = false;
                            break pages;
                        }
                    }
                }
            }
            if (allValid) {
                this.cache.listener.onEvicted(bucket.index, new ArrayList<>(bucket.entries.values()));
                evictedIndexes.add(Integer.valueOf(bucket.index));
            }
        }
        for (Integer intValue : evictedIndexes) {
            this.cache.buckets.remove(Integer.valueOf(intValue.intValue()));
        }
    }
}
