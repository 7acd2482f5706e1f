/*
 * An activity-feed response that also carries one user.
 */
package com.bririnix.explore.model2;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.User;

public final class UserResponse extends ActivityFeedResponse {

    // 用户信息
    public User user;
}
