/*
 * Handles explore feed page loads for the chaining fragment. A successful page is split into media
 * items and suggestion carousels, its videos are sent for prefetching, and the items are appended
 * to the feed adapter. When prefetch caching is on, the page cursor and items are also stored in
 * the session cache under the chaining item's id. Start and failure only rebuild the adapter's
 * rows; the background callbacks and finish do nothing.
 */
package com.bririnix.explore.feed;

import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.explore.model3.ExploreItem;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.feed.prefetch.BatchPrefetchListener;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.feed.prefetch.MediaPrefetcher;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;

import java.util.ArrayList;
import java.util.List;

final class ExploreLoadListener implements FeedLoadListener {
    final ExploreChainingFeedFragment fragment;

    ExploreLoadListener(ExploreChainingFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        // Starting a load rebuilds the feed rows through the adapter's notifyDataSetChanged
        // override.
        BaseAdapter exploreFeedAdapterNow = fragment.feedAdapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, -225345581);
        exploreFeedAdapterNow.notifyDataSetChanged();
    }

    @Override
    public final void onBackgroundSuccess(ActivityFeedResponse activityFeedResponse) {
    }

    @Override
    public final void onBackgroundFailure(ApiError backgroundError) {
    }

    @Override
    public final void onFailure(ApiError apiError) {
        // A failed load also just rebuilds the rows; nothing is retried here.
        BaseAdapter exploreFeedAdapterNow = fragment.feedAdapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 29238881);
        exploreFeedAdapterNow.notifyDataSetChanged();
    }

    @Override
    public final void onSuccess(ActivityFeedResponse activityFeedResponse) {
        // The response is assumed to be an ExploreItem; any other type throws ClassCastException
        // here.
        ExploreItem exploreItem = (ExploreItem) activityFeedResponse;
        fragment.paginationPaused = exploreItem.hasMore;
        List<Object> items = new ArrayList<>();
        List videoItems = new ArrayList();
        int prefetchedCount = 0;
        // Only MEDIA entries and the three suggestion types are kept, in response order, and other
        // entry types are dropped. The first preloadCount videos are prefetched right away: with
        // preloadCount 2 and videos V1, V2, V3, only V1 and V2 are prefetched here, but all three
        // go into videoItems.
        for (FeedEntry entry : exploreItem.items) {
            switch (entry.type) {
                case MEDIA:
                    items.add((FeedItem) entry.item);
                    if (((FeedItem) entry.item).isVideo()) {
                        videoItems.add((FeedItem) entry.item);
                        if (prefetchedCount < fragment.preloadCount) {
                            fragment.mediaActionHandler.prefetchItem(FeedConfig.PREFETCH, (FeedItem) entry.item, false);
                            prefetchedCount++;
                            break;
                        }
                    }
                    break;
                case SUGGESTED_INTEREST_ACCOUNTS:
                case SUGGESTED_USERS:
                case FOLLOW_CHAIN_USERS:
                    items.add((NetegoFeedItem) entry.item);
                    break;
                default:
                    break;
            }
        }
        // When preload is on, every collected video, including those prefetched one by one above,
        // is queued with one shared batch listener, and then the queue is run.
        if (fragment.isPreloadEnabled) {
            MediaPrefetcher prefetcher = fragment.mediaActionHandler;
            BatchPrefetchListener batchListener = new BatchPrefetchListener(prefetcher);
            for (int index = 0; index < videoItems.size(); index++) {
                FeedItem videoItem = (FeedItem) videoItems.get(index);
                if (videoItem.isVideo()) {
                    MediaPrefetcher.enqueuePrefetch(prefetcher, FeedConfig.PREFETCH, videoItem, 0, false, false, batchListener);
                }
            }
            MediaPrefetcher.runQueuedPrefetches(prefetcher);
        }
        // Appending the items causes one rebuild of the feed rows.
        fragment.feedAdapter.addItems(items);
        // Pending messages with code 0 are removed from the auto-loader's handler after every
        // successful page.
        fragment.autoLoader.handler.removeMessages(0);
        // Remember the cursor and loaded items per chaining item
        if (fragment.isPrefetchEnabled) {
            SessionCache sessionCache = SessionCache.forSession(fragment.userSession);
            String chainingItemId = fragment.chainingItem.mediaId;
            String cursor = exploreItem.cursor;
            // A null cursor leaves any earlier cursor for this chaining item in place.
            if (cursor != null) {
                sessionCache.stringCache.put(chainingItemId, cursor);
            }
            if (!items.isEmpty()) {
                // Locking listCache makes the check and the append one step for any thread that
                // locks the same map. The first page stores its own items list, and later pages
                // append to that same list, so the cache keeps pages in load order.
                synchronized (sessionCache.listCache) {
                    if (sessionCache.listCache.containsKey(chainingItemId)) {
                        List<Object> cachedItems = sessionCache.listCache.get(chainingItemId);
                        cachedItems.addAll(items);
                        sessionCache.listCache.put(chainingItemId, cachedItems);
                    } else {
                        sessionCache.listCache.put(chainingItemId, items);
                    }
                }
            }
        }
    }

    @Override
    public final void onFinish() {
    }
}
