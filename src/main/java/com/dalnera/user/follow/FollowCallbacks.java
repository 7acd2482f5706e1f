package com.dalnera.user.follow;

import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * What a screen's follow actions go through (FollowManager of the session): following a user from
 * a button, and setting a user's follow status.
 */
public interface FollowCallbacks {
    void followUser(User user, String clickPoint, String trackingToken, AnalyticsTracker tracker, FollowButtonListener listener);

    void updateFollowStatus(User user, FollowStatus status, boolean sendRequest);
}
