package com.dalnera.model.mediatype;

/**
 * Who a story is shared with: everyone who may see it, or only the close-friends list. The server
 * value is what pending media stores and sends.
 */
public enum Audience {
    DEFAULT("default"),
    FAVORITES("favorites");

    public final String serverValue;

    Audience(String serverValue) {
        this.serverValue = serverValue;
    }

    /** A null or unknown value yields DEFAULT. */
    public static Audience fromServerValue(String value) {
        for (Audience audience : values()) {
            if (audience.serverValue.equals(value)) {
                return audience;
            }
        }
        return DEFAULT;
    }
}
