package com.dalnera.model.hashtag;

/** Shell. */
public enum FollowState {
    NotFollowing, Following;
}
