package com.dalnera.model.hashtag;

/**
 * Whether the viewer follows a hashtag.
 */
public enum FollowState {
    NotFollowing,
    Following
}
