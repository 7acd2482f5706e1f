package com.bririnix.notifications.inapp;

/**
 * The notification builder under the name the Direct and live code use.
 */
public final class InAppNotificationBuilder extends NotificationBuilder {
}
