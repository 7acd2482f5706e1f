package com.dalnera.user.follow;

import com.dalnera.user.account.FollowStatusResponse;

/**
 * Told by a {@link FollowButton} when a tap has changed the follow status of its user.
 */
public interface FollowButtonListener {
    void onFollowStatusChanged(FollowStatusResponse response);
}
