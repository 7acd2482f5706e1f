package com.dalnera.common.notification;

/**
 * Tags for posted notifications: one tag per kind and key, so a new notification for the same key
 * replaces the one shown before.
 */
public final class NotificationTags {
    private NotificationTags() {
    }

    public static String buildTag(String kind, String key) {
        return kind + "|" + key;
    }
}
