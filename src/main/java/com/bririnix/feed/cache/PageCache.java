/*
 * Tracks which feed items have been fetched, grouped into buckets by index range. After each
 * recording it posts EvictionTask to a main-looper handler, so that buckets whose pages are all
 * recorded are reported and removed.
 */
package com.bririnix.feed.cache;

import android.os.Handler;
import android.os.Looper;

import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.time.Clock;
import com.dalnera.common.util.time.DefaultClock;

import java.util.HashMap;
import java.util.Map;

public final class PageCache {
    private final Clock clock = new DefaultClock();
    final Map<Integer, CacheBucket> buckets = new HashMap<>();
    final EvictionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable evictTask = new EvictionTask(this);
    public final PageSource source;

    public PageCache(PageSource pageSource, EvictionListener evictionListener) {
        this.source = pageSource;
        this.listener = evictionListener;
    }

    /**
     * A second call with the same index replaces the earlier bucket along with its recorded
     * entries.
     */
    public final void addBucket(int index, int start, int end) {
        this.buckets.put(Integer.valueOf(index), new CacheBucket(clock, index, start, end));
    }

    public final void markFetched(FeedItem feedItem, boolean wasPrefetched) {
        int indexOf = this.source.indexOf(feedItem);
        CacheBucket cacheBucket = null;
        // The first match in HashMap order wins, so with overlapping ranges the choice is
        // unspecified; an item outside every range is ignored and posts nothing.
        for (Map.Entry<Integer, CacheBucket> entry : this.buckets.entrySet()) {
            CacheBucket bucket = entry.getValue();
            if (indexOf >= bucket.range.start && indexOf <= bucket.range.end) {
                cacheBucket = bucket;
                break;
            }
        }
        if (cacheBucket != null) {
            // A repeated media id keeps its first entry, yet the task is still posted.
            if (!cacheBucket.entries.containsKey(feedItem.mediaId)) {
                cacheBucket.entries.put(feedItem.mediaId, new CacheItem(feedItem.mediaId, cacheBucket.clock.now() - cacheBucket.startAt, wasPrefetched));
            }
            HandlerDetour.post(this.handler, this.evictTask, -1028582985);
        }
    }
}
