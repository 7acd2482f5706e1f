package com.dalnera.user.follow;

import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * Unfollows a user from the menu of one of their posts (the session's FollowManager is it): the
 * status changes at once and the server is asked; the listener hears the change.
 */
public interface FollowStatusUpdater {
    static FollowStatusUpdater getInstance(UserSession session) {
        return FollowManager.getInstance(session);
    }

    /** Unfollows the user, logged with the click point and the post's id as tracking token. */
    void update(User user, String clickPoint, String trackingToken, AnalyticsTracker tracker, FollowButtonListener listener);
}
