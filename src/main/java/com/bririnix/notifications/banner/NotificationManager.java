package com.bririnix.notifications.banner;

import com.bririnix.notifications.inapp.InAppNotification;
import com.bririnix.notifications.inapp.InAppNotificationManager;

/**
 * The in-app notifications as the reel share code names them: the queue of InAppNotificationManager.
 */
public final class NotificationManager {
    private static final NotificationManager instance = new NotificationManager();

    public static NotificationManager getInstance() {
        return instance;
    }

    public void show(InAppNotification notification) {
        InAppNotificationManager.getInstance().show(notification);
    }
}
