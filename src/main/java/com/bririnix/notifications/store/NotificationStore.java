package com.bririnix.notifications.store;

import android.support.v4.app.NotificationManagerCompat;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.notification.NotificationTags;

import java.util.HashSet;
import java.util.Set;

/**
 * The system notifications the app shows, by kind and key (the tag NotificationTags builds, under
 * the app's one notification id). Removing one takes it off the screen.
 */
public final class NotificationStore {
    public static final int NOTIFICATION_ID = 64278;
    public static NotificationStore instance;

    private final Set<String> shownTags = new HashSet<>();

    public static synchronized NotificationStore getInstance() {
        if (instance == null) {
            instance = new NotificationStore();
        }
        return instance;
    }

    /** Notes a notification that was posted under the kind and key. */
    public synchronized void add(String type, String key) {
        this.shownTags.add(NotificationTags.buildTag(type, key));
    }

    /** Takes the notification of the kind and key off the screen. */
    public void remove(String type, String key) {
        String tag = NotificationTags.buildTag(type, key);
        synchronized (this) {
            this.shownTags.remove(tag);
        }
        NotificationManagerCompat.from(AppContextHolder.context).cancel(tag, NOTIFICATION_ID);
    }

    /** Takes every notification it knows off the screen. */
    public void removeAll() {
        Set<String> tags;
        synchronized (this) {
            tags = new HashSet<>(this.shownTags);
            this.shownTags.clear();
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(AppContextHolder.context);
        for (String tag : tags) {
            manager.cancel(tag, NOTIFICATION_ID);
        }
    }
}
