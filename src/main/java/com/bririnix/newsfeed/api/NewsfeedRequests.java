package com.bririnix.newsfeed.api;

import com.bririnix.newsfeed.model.FeedPageResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Requests of the activity ("You") feed.
 */
public final class NewsfeedRequests {
    private NewsfeedRequests() {
    }

    /**
     * A page of news/inbox/: the first without maxId, else the page older than it. context is the
     * one the last page gave; userInitiated marks a pull to refresh (the server may then skip its
     * cache).
     */
    public static ApiRequest<FeedPageResponse> createFeedRequest(UserSession session, String context, String maxId, boolean userInitiated) {
        ApiRequest<FeedPageResponse> request = new ApiRequest<>(session);
        request.path = "news/inbox/";
        if (maxId != null) {
            request.params.add("max_id", maxId);
        }
        if (context != null) {
            request.params.add("context", context);
        }
        if (userInitiated) {
            request.params.add("pull_to_refresh", "1");
        }
        request.responseHandler = new JsonResponseHandler<>(FeedPageResponse.class);
        return request;
    }
}
