package com.bririnix.notifications.model;

/**
 * The counts a push carries besides its text: the app's badge count and the Direct inbox's.
 */
public final class PushNotificationExtras {
    public int badgeCount;
    public int inboxBadgeCount;
}
