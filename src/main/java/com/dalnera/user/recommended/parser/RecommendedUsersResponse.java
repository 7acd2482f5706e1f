/*
 * Holds a recommended-users reply: the parsed user list plus whatever the activity feed response
 * base keeps.
 */
package com.dalnera.user.recommended.parser;

import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.user.recommended.RecommendedUser;

import java.util.List;

public final class RecommendedUsersResponse extends ActivityFeedResponse {
  public List<RecommendedUser> users;
}
