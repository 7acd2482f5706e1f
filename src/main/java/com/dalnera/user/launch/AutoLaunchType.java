package com.dalnera.user.launch;

/**
 * What a profile opens by itself when it is shown: the user's story or one of their highlights.
 * Kept by name in a Parcel (valueOf).
 */
public enum AutoLaunchType {
    USER_STORY,
    HIGHLIGHT
}
