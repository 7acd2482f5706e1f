package com.bririnix.discovery.grid.model;

/**
 * What a discovery section holds, as the server names it ("feed_type"): medias, or a tray of
 * suggested hashtags.
 */
public enum SectionContentType {
    MEDIA("media"),
    SUGGESTED_HASHTAGS("suggested_hashtags"),
    UNKNOWN("unknown");

    public final String serverValue;

    SectionContentType(String serverValue) {
        this.serverValue = serverValue;
    }

    /** The type of the given server name; UNKNOWN for a name this app does not know. */
    public static SectionContentType fromServerValue(String value) {
        for (SectionContentType type : values()) {
            if (type.serverValue.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
