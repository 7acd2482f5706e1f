package com.dalnera.user.follow;

/**
 * Told when the follow status of a user that it shows has changed, to redraw.
 */
public interface FollowStatusListener {
    void onFollowStatusChanged();
}
