package com.bririnix.notifications.store;

import android.support.v4.app.NotificationManagerCompat;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.notification.NotificationTags;

/**
 * The system notifications the app shows, by kind and key (the tag NotificationTags builds, under
 * the app's one notification id). Removing one takes it off the screen.
 */
public final class NotificationStore {
    public static final int NOTIFICATION_ID = 64278;
    public static NotificationStore instance;

    public static synchronized NotificationStore getInstance() {
        if (instance == null) {
            instance = new NotificationStore();
        }
        return instance;
    }

    /** Takes the notification of the kind and key off the screen. */
    public void remove(String type, String key) {
        NotificationManagerCompat.from(AppContextHolder.context).cancel(NotificationTags.buildTag(type, key), NOTIFICATION_ID);
    }

    /** The same as remove, under the name the Direct inbox uses. */
    public void cancel(String type, String key) {
        remove(type, key);
    }

    /** Takes every notification of the app off the screen. */
    public void removeAll() {
        NotificationManagerCompat.from(AppContextHolder.context).cancelAll();
    }
}
