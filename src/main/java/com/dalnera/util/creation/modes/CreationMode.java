package com.dalnera.util.creation.modes;

import java.util.Locale;

/**
 * What the camera creates: a regular capture, a live broadcast, text, a boomerang, a hands-free
 * or rewind video, or a new profile photo. Camera links name the mode in lower case.
 */
public enum CreationMode {
    NORMAL,
    LIVE,
    TEXT,
    BOOMERANG,
    HANDS_FREE,
    REWIND,
    PROFILE_PHOTO;

    /** The mode of that name in any case; null for a null or unknown name. */
    public static CreationMode fromString(String name) {
        if (name == null) {
            return null;
        }
        try {
            return valueOf(name.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
