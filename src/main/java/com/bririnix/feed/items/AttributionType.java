package com.bririnix.feed.items;

/**
 * The app that made a media item, as its attribution line names it.
 */
public enum AttributionType {
    BOOMERANG,
    OTHER;

    /** The type for the server's value; null when the app is none of these. */
    public static AttributionType fromServerValue(String value) {
        for (AttributionType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
