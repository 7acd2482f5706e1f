/*
 * Maps a user's FollowStatus to a name that carries its API string; any status not listed maps to
 * Unknown.
 */
package com.bririnix.follow.status;

import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;

public enum FollowStatusName {
  Following("following"),
  NotFollowing("not_following"),
  FollowRequested("follow_requested"),
  Unknown("unknown");

  public final String apiValue;

  FollowStatusName(String value) {
    apiValue = value;
  }

  public static FollowStatusName fromUser(User user) {
    return fromFollowStatus(user.followStatus);
  }

  public static FollowStatusName fromFollowStatus(FollowStatus followStatus) {
    FollowStatusName followStatusName = Unknown;
    // A switch on a null followStatus throws NullPointerException instead of returning Unknown, so
    // callers must pass a non-null status.
    switch (followStatus) {
      case FollowStatusFollowing:
        return Following;
      case FollowStatusNotFollowing:
        return NotFollowing;
      case FollowStatusRequested:
        return FollowRequested;
      default:
        return followStatusName;
    }
  }
}
