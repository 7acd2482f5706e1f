package com.dalnera.user.follow;

/**
 * The follow handling that a list of activity rows hands to its screen.
 */
public interface FollowDelegate {
}
