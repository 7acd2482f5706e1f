package com.bririnix.notifications.inapp;

/**
 * An in-app notification under the name the archive and reel code use.
 */
public final class NotificationRequest extends InAppNotification {
    public NotificationRequest(NotificationBuilder builder) {
        super(builder);
    }
}
