package com.bririnix.search;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Builds the hashtag search request, tags/search/.
 */
public final class HashtagSearchRequests {
    private HashtagSearchRequests() {
    }

    /** A search for query, at most count results; rankToken (may be null) asks for the next page. */
    public static ApiRequest<HashtagSearchResponse> create(UserSession session, String query, String rankToken, int count) {
        ApiRequest<HashtagSearchResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.GET;
        request.path = "tags/search/";
        request.params.add("q", query);
        request.params.add("count", Integer.toString(count));
        if (rankToken != null) {
            request.params.add("rank_token", rankToken);
        }
        request.responseHandler = new JsonResponseHandler<>(HashtagSearchResponse.class);
        return request.build();
    }
}
