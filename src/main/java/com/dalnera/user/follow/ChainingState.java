package com.dalnera.user.follow;

/**
 * Whether a profile's suggested-accounts row under the follow button is open: the follow button
 * state (FollowButtonState) under the name the header's toggle uses.
 */
public final class ChainingState {
    public static final int COLLAPSED = FollowButtonState.COLLAPSED;
    public static final int EXPANDED = FollowButtonState.EXPANDED;

    private ChainingState() {
    }
}
