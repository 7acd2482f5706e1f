package com.bririnix.notifications.inapp;

/**
 * The in-app notifications as the archive and Direct code name them: the queue of
 * InAppNotificationManager.
 */
public final class NotificationCenter {
    private static final NotificationCenter instance = new NotificationCenter();

    public static NotificationCenter getInstance() {
        return instance;
    }

    public void show(InAppNotification notification) {
        InAppNotificationManager.getInstance().show(notification);
    }

    /**
     * Takes the notifications away after the user dismissed one of the kind (e.g. "direct") from
     * the entry point; the app shows one kind at a time, so every notification goes.
     */
    public void clear(String type, String entryPoint) {
        InAppNotificationManager.getInstance().clear();
    }
}
