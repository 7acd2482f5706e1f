package com.bririnix.notifications.push;

import com.dalnera.service.session.UserSession;

/**
 * Takes the pushes of one kind (registered with PushClient): what key collapses them, whether
 * they show and prefetch, and what they change in the app.
 */
public interface PushNotificationHandler {
    String getType();

    /** The key under which pushes replace each other. */
    String getCollapseKey(PushNotification pushNotification);

    void handleNotification(PushNotification pushNotification, UserSession session, boolean fromWakeUp);

    boolean shouldShowNotification(PushNotification pushNotification, String collapseKey, UserSession session);

    void handleSilentNotification(PushNotification pushNotification, String collapseKey, UserSession session);

    boolean shouldPrefetch(PushNotification pushNotification, UserSession session, String collapseKey);

    void prefetch(UserSession session, String collapseKey);
}
