package com.bririnix.notifications.inapp;

/**
 * The notification builder under the name the promotion code uses.
 */
public final class NotificationParams extends NotificationBuilder {
}
