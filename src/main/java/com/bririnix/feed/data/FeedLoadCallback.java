package com.bririnix.feed.data;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;

/**
 * One load of a cached feed (FeedCache): makes the page request, says how long to wait before it
 * is sent, whether it is a background prefetch and whether its answer is kept, and handles the
 * answer.
 */
public interface FeedLoadCallback {
    long getDelayMillis();

    /** A prefetch always asks the server; a foreground load is served a fresh cached page. */
    boolean isPrefetch();

    /** Whether a page with results is kept in the cache. */
    boolean shouldCache();

    /** Called once the load has ended, whatever its outcome. */
    void onComplete();

    boolean hasResults(ActivityFeedResponse response);

    void handleResponse(ActivityFeedResponse response);

    ApiRequest<? extends ActivityFeedResponse> createRequest(UserSession session, String maxId);
}
