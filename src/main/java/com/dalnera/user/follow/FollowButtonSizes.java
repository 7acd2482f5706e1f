package com.dalnera.user.follow;

/**
 * How wide a {@link FollowButton} is drawn: the full label, or the condensed one of a followed user.
 */
public enum FollowButtonSizes {
    FULL,
    CONDENSED
}
