package com.dalnera.user.account;

/**
 * The viewer's follow relation to a user. The JSON gives the constant's name ("follow_status");
 * Fetching marks a status that is being asked of the server.
 */
public enum FollowStatus {
    FollowStatusUnknown,
    FollowStatusFetching,
    FollowStatusNotFollowing,
    FollowStatusFollowing,
    FollowStatusRequested
}
