package com.dalnera.user.recommended;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Requests about the suggested-users list as a whole.
 */
public final class RecommendedUsersRequests {
    private RecommendedUsersRequests() {
    }

    /** The ids of the suggestions not seen yet (the own profile's badge counts them) and of all suggestions. */
    public static ApiRequest<RecommendedResponse> createBadgeRequest(UserSession session) {
        ApiRequest<RecommendedResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.GET;
        request.path = "users/suggestions/badge/";
        request.responseHandler = new JsonResponseHandler<>(RecommendedResponse.class);
        return request.build();
    }

    /**
     * Tells the server the list was seen, so its badge of new suggestions is cleared.
     */
    public static ApiRequest<ActivityFeedResponse> createImpressionRequest(UserSession session) {
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.path = "users/suggestions/seen/";
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        return request.build();
    }
}
