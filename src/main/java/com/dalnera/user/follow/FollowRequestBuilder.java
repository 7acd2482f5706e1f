package com.dalnera.user.follow;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.List;

/**
 * Builds the request for how the viewer stands with a list of users (FriendshipStatusRequests).
 */
public final class FollowRequestBuilder {
    private FollowRequestBuilder() {
    }

    public static ApiRequest<FriendshipStatusRequests.StatusResponse> createFollowStatusRequest(UserSession session, List<User> users, boolean notify) {
        return FriendshipStatusRequests.create(session, users, notify);
    }
}
