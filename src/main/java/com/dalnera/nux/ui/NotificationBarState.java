package com.dalnera.nux.ui;

/**
 * Whether a {@link NotificationBar} is showing a message.
 */
public enum NotificationBarState {
    SHOWN,
    HIDDEN
}
