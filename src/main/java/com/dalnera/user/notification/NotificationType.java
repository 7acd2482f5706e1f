package com.dalnera.user.notification;

/**
 * What a push that opened a profile points at, so the profile can open it once its data has
 * loaded: USER_STORY opens the reel of the user the push names.
 */
public enum NotificationType {
    USER_STORY
}
