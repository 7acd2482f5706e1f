package com.bririnix.feed.items;

/**
 * Why a media item is covered: sensitive content that the viewer may reveal, or content whose
 * owner may appeal the decision.
 */
public enum MediaGatingType {
    SENSITIVE,
    APPEALABLE,
    OTHER;

    /** The type for the server's value; OTHER for null or an unknown value. */
    public static MediaGatingType fromServerValue(String value) {
        for (MediaGatingType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return OTHER;
    }
}
