package com.bririnix.notifications.push;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.bririnix.notifications.store.NotificationStore;
import com.dalnera.common.app.AppContextHolder;

/**
 * The Direct side of the shown notifications: cancels one thread's notification, or all of them
 * once the inbox is on screen.
 */
public final class PushNotificationManager {
    private static PushNotificationManager instance;

    public final NotificationStore notificationCenter = NotificationStore.getInstance();

    public static synchronized PushNotificationManager getInstance() {
        if (instance == null) {
            instance = new PushNotificationManager();
        }
        return instance;
    }

    /** Cancels every Direct notification that is shown. */
    public void clearNotifications() {
        NotificationManager manager = (NotificationManager) AppContextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (shown.getTag() != null && shown.getTag().startsWith("direct|")) {
                manager.cancel(shown.getTag(), shown.getId());
            }
        }
    }
}
