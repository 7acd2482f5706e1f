package com.dalnera.user.follow;

/**
 * The states of the chaining (similar accounts) control beside a profile's follow button.
 */
public final class FollowButtonState {
    public static final int COLLAPSED = 0;
    public static final int DEFAULT = COLLAPSED;
    public static final int EXPANDED = 1;
    public static final int LOADING = 2;

    private FollowButtonState() {
    }
}
