package com.bririnix.notifications.inapp;

/**
 * The look of an in-app notification: text only, or with the media it is about.
 */
public enum NotificationType {
    DEFAULT,
    MEDIA
}
