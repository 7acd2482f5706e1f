package com.bririnix.feed.api;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/** Requests about the posts of the main feed. */
public final class FeedApi {
    private FeedApi() {
    }

    /** Asks the server to leave the post out of the user's main feed from now on; the caller sends it. */
    public static ApiRequest<ActivityFeedResponse> createHidePostRequest(FeedItem item, UserSession session) {
        ApiRequest builder = new ApiRequest<>(session);
        builder.method = HttpMethod.POST;
        builder.path = "feed/hide_feed_post/";
        builder.params.add("media_id", item.getId());
        builder.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        return builder.build();
    }
}
