/*
 * Tracks which explore grid media were fetched and where they sit, and serves a page cache as both
 * its data source and its eviction listener. The cache asks it for the visible row range, how many
 * media a row holds and the media at a row and index, all read from the adapter and list view.
 * Evicted entries go to GridLogTask on a background executor, which looks up each entry's row and
 * column in mediaPositions. listView and adapter must be set before the cache calls in.
 */
package com.bririnix.explore.feed;

import android.widget.ListView;

import com.bririnix.discovery.channel.Channel;
import com.bririnix.discovery.multimedia.model.MultiMediaItem;
import com.bririnix.discovery.page.ChannelPage;
import com.bririnix.explore.adapters.ExploreGridAdapter;
import com.bririnix.explore.logging.GridLogger;
import com.bririnix.explore.viewer.FeedItemFactory;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.cache.CacheItem;
import com.bririnix.feed.cache.EvictionListener;
import com.bririnix.feed.cache.PageCache;
import com.bririnix.feed.cache.PageRange;
import com.bririnix.feed.cache.PageSource;
import com.dalnera.common.util.concurrent.BackgroundExecutors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExploreGridController implements EvictionListener, PageSource {

    ListView listView;
    ExploreGridAdapter adapter;
    /**
     * One PageRange is reused for every getRange call, so a caller holding it sees it change on
     * the next call.
     */
    private final PageRange pageRange = new PageRange();
    public final Map<String, GridPosition> mediaPositions = new HashMap<>();
    /**
     * The cache gets this controller for both constructor arguments, matching the two interfaces
     * it implements.
     */
    private final PageCache pageCache = new PageCache(this, this);
    final GridLogger host;

    public ExploreGridController(GridLogger host) {
        this.host = host;
    }

    @Override
    public final int getItemCount(int position) {
        // Channel and channel page rows count as one media, multi-media rows report their own
        // count, and any other row counts as zero.
        Object item = adapter.getItem(position);
        if (item instanceof Channel) {
            return 1;
        }
        if (item instanceof MultiMediaItem) {
            return ((MultiMediaItem) item).getCount();
        }
        if (item instanceof ChannelPage) {
            return 1;
        }
        return 0;
    }

    @Override
    public final int indexOf(FeedItem feedItem) {
        // Gives -1 when the adapter has no position stored for the item's key.
        int index = -1;
        ExploreGridAdapter exploreGridAdapter = adapter;
        String key = feedItem.key;
        Integer num = exploreGridAdapter.positionsByKey.get(key);
        if (num != null) {
            index = num.intValue();
        }
        return index;
    }

    @Override
    public final FeedItem getItem(int position, int itemIndex) {
        // Channel rows ignore itemIndex and return their own media; channel page rows return the
        // adapter's selected section item whatever the position; any other row type throws.
        Object item = adapter.getItem(position);
        if (item instanceof Channel) {
            return ((Channel) item).media;
        } else if (item instanceof MultiMediaItem) {
            return FeedItemFactory.extractMedia(((MultiMediaItem) item).getMedia(itemIndex));
        } else if (item instanceof ChannelPage) {
            return adapter.getSelectedSection().item;
        } else {
            throw new IllegalStateException("No Media at " + position + ", " + itemIndex);
        }
    }

    @Override
    public final PageRange getRange() {
        // Both ends come from the list view's visible positions and are inclusive.
        pageRange.start = listView.getFirstVisiblePosition();
        pageRange.end = listView.getLastVisiblePosition();
        return pageRange;
    }

    public final void notifyScroll(int scrollState, int firstVisible, int visibleCount) {
        // Calls whose first argument equals this one constant add nothing to the cache; every
        // other value adds a bucket.
        if (scrollState != 16449539) {
            pageCache.addBucket(scrollState, firstVisible, visibleCount);
        }
    }

    /** A page of the request came in: the grid grew from countBefore to countAfter rows. */
    public final void logPageLoaded(int requestId, int countBefore, int countAfter) {
        // Forwards to notifyScroll with the request id as its first argument, so the same constant
        // check applies.
        notifyScroll(requestId, countBefore, countAfter);
    }


    @Override
    public final void onEvicted(int i, List<CacheItem> list) {
        // The JSON work runs on a background executor instead of the thread reporting the
        // eviction.
        BackgroundExecutors.getExecutor().execute(com.facebook.tools.dextr.runtime.a.d.a(new GridLogTask(this, i, list), 1461774984));
    }

    public final void recordPosition(FeedItem item, int position, int index, boolean successful) {
        // Only the first report for a key counts: later success or failure for the same item
        // changes neither its stored position nor the cache's fetched mark.
        if (!mediaPositions.containsKey(item.key)) {
            mediaPositions.put(item.key, new GridPosition(position, index));
            pageCache.markFetched(item, successful);
        }
    }
}
