package com.bririnix.megaphone.model;

import java.util.Locale;

/**
 * What a megaphone button does: PRIMARY and SECONDARY are styles of a plain action, DISMISS hides
 * the megaphone, OPEN_URL and LINK follow the button's url.
 */
public enum ReminderActionType {
    PRIMARY,
    SECONDARY,
    DISMISS,
    OPEN_URL,
    LINK;

    /** The type named by the server ("dismiss", "open_url", ...); null when unknown. */
    public static ReminderActionType fromString(String name) {
        try {
            return name == null ? null : valueOf(name.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
