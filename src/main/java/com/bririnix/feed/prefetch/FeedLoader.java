/*
 * Tracks one feed's paging state (the load state, the next-page cursor and whether auto load-more
 * is on) and starts its API requests through LoaderHelper. The request callbacks write that state
 * back: state turns LOADING only when a request's onStart runs, and LOADED or FAILED when a
 * callback delivers. The cached-and-network path pairs a DeferredFeedCallback with a
 * FeedRequestCallback that shares it, and both use mainHandler for the delayed cache delivery.
 */
package com.bririnix.feed.prefetch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;

import com.bririnix.feed.response.PagedResponse;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.loader.LoaderHelper;

public final class FeedLoader {
    public final LoaderHelper scheduler;
    /**
     * Main-looper handler used for the delayed cache delivery; a network success clears every
     * pending callback on it.
     */
    final Handler mainHandler;
    final String key;
    public int state;
    /**
     * Next-page cursor, taken from the last page's getNextMaxId; while it is null, canLoadMore and
     * isReady return false.
     */
    public String cachedUrl;
    boolean cacheEnabled;

    public FeedLoader(Context context, String username, LoaderManager loaderManager) {
        this(context, username, loaderManager, null, false);
    }

    public FeedLoader(Context context, String username, LoaderManager loaderManager, String initialUrl, boolean cacheable) {
        this(username, new LoaderHelper(context, loaderManager), new Handler(Looper.getMainLooper()), initialUrl, cacheable);
    }

    public FeedLoader(String username, LoaderHelper scheduler, Handler handler, String cachedUrl, boolean cacheable) {
        this.key = username;
        this.scheduler = scheduler;
        this.mainHandler = handler;
        this.cacheEnabled = cacheable;
        this.cachedUrl = cachedUrl;
        // A given cursor counts as an already loaded page; otherwise state keeps the int default.
        if (this.cachedUrl != null) {
            this.state = LoadState.LOADED;
        }
    }

    public final <FeedResponseType extends ActivityFeedResponse & PagedResponse> void loadAndCache(ApiRequest<FeedResponseType> request, ApiRequest<FeedResponseType> cachedRequest, long delayMs, FeedLoadListener<FeedResponseType> feedLoadListener) {
        // Ignored while a request is in flight.
        if (this.state != LoadState.LOADING) {
            DeferredFeedCallback<FeedResponseType> deferredFeedCallback = new DeferredFeedCallback<>(this, feedLoadListener, delayMs);
            // The cached request is scheduled first, and the network request gets the same
            // deferred callback, so its success can cancel the cached delivery and a response-less
            // failure can fall back to it.
            cachedRequest.callback = deferredFeedCallback;
            this.scheduler.schedule(cachedRequest);
            request.callback = new FeedRequestCallback<>(this, feedLoadListener, deferredFeedCallback);
            this.scheduler.schedule(request);
        }
    }

    public final <FeedResponseType extends ActivityFeedResponse & PagedResponse> void loadOnce(ApiRequest<FeedResponseType> request, FeedLoadListener<FeedResponseType> feedLoadListener) {
        if (this.state != LoadState.LOADING) {
            request.callback = new FeedRequestCallback<>(this, feedLoadListener);
            this.scheduler.schedule(request);
        }
    }

    /** loadAndCache under the name the topical explore screen gives it. */
    public final <FeedResponseType extends ActivityFeedResponse & PagedResponse> void load(ApiRequest<FeedResponseType> request, ApiRequest<FeedResponseType> cachedRequest, long delayMs, FeedLoadListener<FeedResponseType> feedLoadListener) {
        loadAndCache(request, cachedRequest, delayMs, feedLoadListener);
    }

    /** loadOnce under the name the location feed gives it. */
    public final <FeedResponseType extends ActivityFeedResponse & PagedResponse> void load(ApiRequest<FeedResponseType> request, FeedLoadListener<FeedResponseType> feedLoadListener) {
        loadOnce(request, feedLoadListener);
    }

    /** Whether a next page can be asked for: the last page loaded and named a cursor. */
    public final boolean canLoadMore() {
        return this.state == LoadState.LOADED && this.cachedUrl != null;
    }

    public final boolean isReady() {
        // Like canLoadMore, but also needs the last page to have auto load-more enabled.
        return this.state == LoadState.LOADED && this.cachedUrl != null && this.cacheEnabled;
    }
}
