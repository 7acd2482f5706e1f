package com.bririnix.explore.feed;

import com.bririnix.feed.api.FeedResponse;
import com.bririnix.feed.prefetch.FeedLoadListener;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.feed.prefetch.LoadState;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;

/**
 * A paged feed of media loaded through a FeedLoader: a subclass makes each page's request
 * (createRequest, given the cursor of the page) and turns the answer into a FeedRequestResult
 * (toResult), which goes to the options' listener. The loader keeps the next page's cursor.
 */
public abstract class BaseFeedRequest {
    protected final UserSession userSession;
    protected final FeedLoader loader;
    protected final FeedRequestOptions options;
    /** The name and the action the request's failures are logged under. */
    protected final String networkName;
    protected final String networkAction;
    /** The key the first page is cached under. */
    protected final String cacheKey;
    /** The path the feed is loaded from; null for the feed's default path. */
    protected final String cachedUrl;

    protected BaseFeedRequest(UserSession userSession, FeedLoader loader, FeedRequestOptions options, String networkName, String networkAction) {
        this.userSession = userSession;
        this.loader = loader;
        this.options = options;
        this.networkName = networkName;
        this.networkAction = networkAction;
        this.cacheKey = options.cacheKey;
        this.cachedUrl = options.feedPath;
    }

    /** Loads the first page (refresh) or the page after the last one; nothing while a page loads. */
    public final void load(boolean refresh) {
        if (isLoading() || (!refresh && !hasMore())) {
            return;
        }
        loadPage(createRequest(refresh ? null : this.loader.cachedUrl), refresh);
    }

    public final boolean isLoading() {
        return this.loader.state == LoadState.LOADING;
    }

    /** Whether a page after the last one exists. */
    public final boolean hasMore() {
        return this.loader.cachedUrl != null;
    }

    private <T extends FeedResponse> void loadPage(ApiRequest<T> request, final boolean refresh) {
        this.loader.loadOnce(request, new FeedLoadListener<T>() {
            @Override
            public void onBackgroundFailure(ApiError<T> failure) {
            }

            @Override
            public void onBackgroundSuccess(T response) {
            }

            @Override
            public void onFailure(ApiError<T> apiError) {
                com.facebook.c.a.a.b(networkName, "Could not load a page of " + networkAction);
                options.listener.onPageFailed();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(T response) {
                options.listener.onPageLoaded(toResult(response, refresh));
            }
        });
    }

    /** The request of the page after the cursor (null for the first page). */
    protected abstract ApiRequest<? extends FeedResponse> createRequest(String cursor);

    /** The page as a result; refresh tells that it replaces what was shown. */
    protected abstract FeedRequestResult toResult(ActivityFeedResponse response, boolean refresh);
}
