/*
 * Builds a POST to users/suggestions/dismiss/ naming the dismissed user as target_id, with the
 * answer parsed as a plain response. The request comes back built but without a callback; the
 * caller sets one and schedules it.
 */
package com.dalnera.user.recommended;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

/**
 * Builds the request that tells the server a suggested user was dismissed, so it is not suggested again.
 */
public final class DismissUserRequests {
    private DismissUserRequests() {
    }

    public static ApiRequest<ActivityFeedResponse> create(UserSession session, String userId, String trackingId) {
        ApiRequest<ActivityFeedResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.POST;
        request.path = "users/suggestions/dismiss/";
        request.params.add("target_id", userId);
        // tracking_id is sent only when known, so a null leaves the parameter out rather than
        // sending an empty value.
        if (trackingId != null) {
            request.params.add("tracking_id", trackingId);
        }
        request.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        return request.build();
    }
}
