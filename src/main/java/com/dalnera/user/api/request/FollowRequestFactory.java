/*
 * Builds the GET request for accounts similar to one user, whose reply is read as a
 * UserListResponse page of users.
 */
package com.dalnera.user.api.request;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.api.response.UserListResponse;

/**
 * The accounts similar to a followed one (discover/chaining/), which its profile offers under the
 * follow button.
 */
public final class FollowRequestFactory {
    private FollowRequestFactory() {
    }

    /**
     * targetUserId goes out unchanged as target_id. No callback is set and nothing is scheduled
     * here, so the caller attaches its callback and sends the request.
     */
    public static ApiRequest<UserListResponse> create(UserSession session, String targetUserId) {
        ApiRequest<UserListResponse> request = new ApiRequest<>(session);
        request.method = HttpMethod.GET;
        request.path = "discover/chaining/";
        request.params.add("target_id", targetUserId);
        request.responseHandler = new JsonResponseHandler<>(UserListResponse.class);
        return request.build();
    }
}
