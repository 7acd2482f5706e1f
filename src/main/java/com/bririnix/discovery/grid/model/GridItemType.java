package com.bririnix.discovery.grid.model;

/**
 * The kind of a cell of a discovery (explore) grid, named as the server names it ("type").
 */
public enum GridItemType {
    MEDIA("media"),
    CHANNEL("channel"),
    INTEREST_SELECTION("interest_selection"),
    VIDEO_CAROUSEL("igtv"),
    REELS("stories"),
    UNKNOWN("unknown");

    public final String typeName;
    /** The same name as {@link #typeName}. */
    public final String serverValue;

    GridItemType(String typeName) {
        this.typeName = typeName;
        this.serverValue = typeName;
    }

    /** The kind of the given server name; UNKNOWN for a name this app does not know. */
    public static GridItemType fromValue(String typeName) {
        for (GridItemType type : values()) {
            if (type.typeName.equals(typeName)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
