package com.dalnera.permissions;

/**
 * The outcome of a runtime permission request: granted, denied, or denied with "don't ask again"
 * (only the settings screen can grant it then).
 */
public enum PermissionStatus {
    GRANTED,
    DENIED,
    DENIED_DONT_ASK_AGAIN
}
