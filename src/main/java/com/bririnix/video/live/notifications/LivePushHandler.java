package com.bririnix.video.live.notifications;

import com.bririnix.notifications.push.PushNotification;
import com.bririnix.notifications.push.PushNotificationHandler;
import com.bririnix.notifications.store.NotificationStore;
import com.dalnera.service.session.UserSession;

/**
 * Takes the live pushes: "live_broadcast" (an account the user follows went live) shows on the
 * "iglive" channel, and "live_broadcast_revoke" (that broadcast ended) takes the user's live
 * notification away and never shows. Both kinds of one user collapse together.
 */
public final class LivePushHandler implements PushNotificationHandler {
    static final String BROADCAST = "live_broadcast";
    static final String REVOKE = "live_broadcast_revoke";
    static final String CHANNEL = "iglive";

    @Override
    public String getType() {
        return BROADCAST;
    }

    @Override
    public String getCollapseKey(PushNotification pushNotification) {
        return pushNotification.userId + "|" + CHANNEL;
    }

    @Override
    public void handleNotification(PushNotification pushNotification, UserSession session, boolean fromWakeUp) {
        if (REVOKE.equals(pushNotification.type)) {
            NotificationStore.getInstance().remove(CHANNEL, pushNotification.userId);
        }
    }

    @Override
    public boolean shouldShowNotification(PushNotification pushNotification, String collapseKey, UserSession session) {
        return BROADCAST.equals(pushNotification.type) && pushNotification.message != null;
    }

    @Override
    public void handleSilentNotification(PushNotification pushNotification, String collapseKey, UserSession session) {
        handleNotification(pushNotification, session, true);
    }

    /** A live broadcast is watched as it happens, so nothing is fetched ahead. */
    @Override
    public boolean shouldPrefetch(PushNotification pushNotification, UserSession session, String collapseKey) {
        return false;
    }

    @Override
    public void prefetch(UserSession session, String collapseKey) {
    }
}
