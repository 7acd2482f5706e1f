package com.dalnera.graphql.facebook.enums;

/**
 * The kind of an element of a canvas (an ad's full-screen page).
 */
public enum GraphQLCanvasElementType {
    RICH_TEXT,
    PHOTO,
    VIDEO,
    BUTTON,
    SLIDESHOW,
    HEADER,
    FOOTER,
    INSTAGRAM_PRODUCT;

    /** The kind of the given name; null for a name this app does not know. */
    public static GraphQLCanvasElementType fromValue(String value) {
        for (GraphQLCanvasElementType type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return null;
    }
}
