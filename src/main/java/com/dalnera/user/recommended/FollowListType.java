package com.dalnera.user.recommended;

/**
 * Which of a user's follow lists a screen shows.
 */
public enum FollowListType {
    Followers,
    Following
}
