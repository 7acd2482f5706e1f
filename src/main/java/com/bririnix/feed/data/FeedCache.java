package com.bririnix.feed.data;

import android.os.SystemClock;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

/**
 * Keeps the first page of a feed for a while: loads run through a FeedLoadCallback, and a page
 * with results that the callback wants kept is cached for the user it was fetched for until it
 * is older than the maximum age.
 */
public final class FeedCache<T extends ActivityFeedResponse> {
    private final long maxAgeMs;
    public T cachedResponse;
    /** elapsedRealtime when cachedResponse arrived. */
    public long cachedAtMs;
    /** The id of the user the cached page was fetched for. */
    public String cachedKey;
    private ApiRequest<T> pendingRequest;

    public FeedCache(long maxAgeMs) {
        this.maxAgeMs = maxAgeMs;
    }

    /** The cached page when it is the user's and not older than the maximum age, else null. */
    public T getCached(UserSession session) {
        if (this.cachedResponse == null || !session.userId.equals(this.cachedKey)
                || SystemClock.elapsedRealtime() - this.cachedAtMs > this.maxAgeMs) {
            return null;
        }
        return this.cachedResponse;
    }

    /**
     * When loading starts, a foreground load is answered from a fresh cached page, else its
     * request is sent after the callback's delay; when it stops, a load not yet answered is
     * dropped.
     */
    public void setLoading(UserSession session, boolean loading, FeedLoadCallback callback) {
        if (!loading) {
            if (this.pendingRequest != null) {
                this.pendingRequest.info.cancelToken.cancel();
                this.pendingRequest = null;
            }
            return;
        }
        T cached = callback.isPrefetch() ? null : getCached(session);
        if (cached != null) {
            callback.handleResponse(cached);
            callback.onComplete();
            return;
        }
        if (this.pendingRequest != null) {
            return;
        }
        this.pendingRequest = fetch(session, callback);
        AnalyticsPoster.schedule(this.pendingRequest, BackgroundExecutors.getExecutor(), callback.getDelayMillis(), false);
    }

    /** The request of the feed's first page, with this cache as its callback's keeper. */
    @SuppressWarnings("unchecked")
    public ApiRequest<T> fetch(final UserSession session, final FeedLoadCallback callback) {
        final ApiRequest<T> request = (ApiRequest<T>) callback.createRequest(session, null);
        request.callback = new ApiCallback<T>() {
            @Override
            public void onSuccess(T response) {
                if (callback.shouldCache() && callback.hasResults(response)) {
                    cachedResponse = response;
                    cachedAtMs = SystemClock.elapsedRealtime();
                    cachedKey = session.userId;
                }
                callback.handleResponse(response);
            }

            @Override
            public void onFinish() {
                if (pendingRequest == request) {
                    pendingRequest = null;
                }
                callback.onComplete();
            }
        };
        return request;
    }
}
