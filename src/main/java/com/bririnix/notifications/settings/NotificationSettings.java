package com.bririnix.notifications.settings;

import android.support.v4.app.NotificationManagerCompat;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.settings.prefs.AppPreferences;

/**
 * Whether the app may show notifications of a kind: the system must allow the app's notifications
 * and the user must not have turned the kind off ("direct_notifications_enabled").
 */
public final class NotificationSettings {
    private static NotificationSettings instance;

    public static synchronized NotificationSettings getInstance() {
        if (instance == null) {
            instance = new NotificationSettings();
        }
        return instance;
    }

    public boolean isDirectEnabled() {
        return NotificationManagerCompat.from(AppContextHolder.context).areNotificationsEnabled()
                && AppPreferences.instance.prefs.getBoolean("direct_notifications_enabled", true);
    }
}
