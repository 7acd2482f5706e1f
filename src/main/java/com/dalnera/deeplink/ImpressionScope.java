package com.dalnera.deeplink;

/**
 * A place in the app where quick promotions show, with the number that names it to the server
 * and in impression keys.
 */
public enum ImpressionScope {
    INBOX_HEADER_SURFACE(1),
    ACTIVITY_FEED_HEADER_SURFACE(2),
    EXPLORE_HEADER_SURFACE(3),
    PROFILE_HEADER_SURFACE(4),
    FEED_MEGAPHONE_SURFACE(5);

    public final int value;

    ImpressionScope(int value) {
        this.value = value;
    }
}
