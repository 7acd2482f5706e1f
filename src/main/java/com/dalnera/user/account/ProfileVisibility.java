package com.dalnera.user.account;

/**
 * Who may see and comment on a user's posts: everyone, or only the user's followers, the people
 * the user follows, or both.
 */
public enum ProfileVisibility {
    EVERYONE,
    FOLLOWER,
    FOLLOWING,
    FOLLOWING_AND_FOLLOWER
}
