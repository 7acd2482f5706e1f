/*
 * Response wrapper holding the one user read by ProfileUserResponseParser.
 */
package com.bririnix.profile.feed;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.account.User;

public final class ProfileUserResponse extends ActivityFeedResponse {
    User user;
}
