package com.dalnera.user.util;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

/**
 * Tells whether a user, a user id or a post belongs to the account of the given session (the
 * viewer), which screens check before offering an owner's actions. Users are compared by pk.
 */
public final class ActiveUserCheck {
    private ActiveUserCheck() {
    }

    public static boolean isActiveUser(UserSession session, String userId) {
        return session != null && session.user != null && userId != null && userId.equals(session.user.pk);
    }

    public static boolean isActiveUser(UserSession session, User user) {
        return user != null && isActiveUser(session, user.pk);
    }

    public static boolean isCurrentUser(UserSession session, User user) {
        return isActiveUser(session, user);
    }

    public static boolean isSelf(UserSession session, User user) {
        return isActiveUser(session, user);
    }

    public static boolean isActive(UserSession session, User user) {
        return isActiveUser(session, user);
    }

    /**
     * Whether the session is still the logged-in one.
     */
    public static boolean isActive(UserSession session) {
        return session != null && session.isLoggedIn();
    }

    /** Whether the post is the viewer's own. */
    public static boolean isOwnMedia(UserSession session, FeedItem feedItem) {
        return feedItem != null && isActiveUser(session, feedItem.getUser());
    }

    /** Whether the viewer sees the post as its owner does (all its comments, for one). */
    public static boolean isVisibleTo(UserSession session, FeedItem feedItem) {
        return isOwnMedia(session, feedItem);
    }
}
