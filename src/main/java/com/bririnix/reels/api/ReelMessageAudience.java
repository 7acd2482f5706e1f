package com.bririnix.reels.api;

/**
 * Who may reply to the user's stories by message; stored by name under "reel_message_prefs" and
 * sent to the server as its lower-case name.
 */
public enum ReelMessageAudience {
    ANYONE,
    FOLLOWING,
    OFF;

    /** The stored name's value, or ANYONE for an unknown one. */
    public static ReelMessageAudience fromName(String name) {
        for (ReelMessageAudience audience : values()) {
            if (audience.name().equals(name)) {
                return audience;
            }
        }
        return ANYONE;
    }
}
