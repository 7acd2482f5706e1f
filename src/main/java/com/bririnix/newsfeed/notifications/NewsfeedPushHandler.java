/*
 * Handles "default" pushes for the activity feed. It groups them by user and tab, stores the badge
 * count each carries and shows only those with a message. For the session user's own pushes it
 * runs NewsfeedRefresher.
 */
package com.bririnix.newsfeed.notifications;

import com.bririnix.newsfeed.refresh.NewsfeedRefresher;
import com.bririnix.notifications.push.PushNotification;
import com.bririnix.notifications.push.PushNotificationHandler;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

/**
 * Takes the pushes of the activity feed (likes, comments, follows: the "default" kind): they
 * collapse per user and tab, keep the badge count, and refresh the user's activity feed ahead.
 */
public final class NewsfeedPushHandler implements PushNotificationHandler {
    @Override
    public String getType() {
        return "default";
    }

    @Override
    public String getCollapseKey(PushNotification pushNotification) {
        // A missing tab counts as "newstab", so a push for user 42 with no tab collapses under
        // "42|newstab".
        return pushNotification.userId + "|" + (pushNotification.tab == null ? "newstab" : pushNotification.tab);
    }

    @Override
    public void handleNotification(PushNotification pushNotification, UserSession session, boolean fromWakeUp) {
        if (pushNotification.extras != null && pushNotification.userId != null) {
            AnalyticsPrefs.setBadgeCount(pushNotification.userId, pushNotification.extras.badgeCount);
        }
    }

    @Override
    public boolean shouldShowNotification(PushNotification pushNotification, String collapseKey, UserSession session) {
        return pushNotification.message != null;
    }

    @Override
    public void handleSilentNotification(PushNotification pushNotification, String collapseKey, UserSession session) {
        // A silent push stores its badge count just as a shown one does, flagged as coming from a
        // wake-up.
        handleNotification(pushNotification, session, true);
    }

    @Override
    public boolean shouldPrefetch(PushNotification pushNotification, UserSession session, String collapseKey) {
        // Prefetches only for a push addressed to the session's own user; with no session the
        // answer is false.
        return session != null && session.userId.equals(pushNotification.userId);
    }

    @Override
    public void prefetch(UserSession session, String collapseKey) {
        // The refresher clears the session's badgeShown flag and posts BadgeRefreshEvent; it
        // fetches nothing itself.
        NewsfeedRefresher.forSession(session).refresh();
    }
}
