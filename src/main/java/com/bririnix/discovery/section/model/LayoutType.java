package com.bririnix.discovery.section.model;

/**
 * The layout of a discovery section as the server names it ("layout_type").
 */
public enum LayoutType {
    MEDIA_GRID("media_grid"),
    TWO_BY_TWO_LEFT("two_by_two_left"),
    TWO_BY_TWO_RIGHT("two_by_two_right"),
    TRAY("tray"),
    UNKNOWN("unknown");

    public final String serverValue;

    LayoutType(String serverValue) {
        this.serverValue = serverValue;
    }

    /** The layout of the given server name; UNKNOWN for a name this app does not know. */
    public static LayoutType fromServerValue(String value) {
        for (LayoutType type : values()) {
            if (type.serverValue.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
