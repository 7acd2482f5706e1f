package com.bririnix.canvas.core.model.element.type;

/**
 * The layout kind of a canvas element, named as the canvas query names its element type.
 */
public enum ElementType {
    RICH_TEXT,
    PHOTO,
    VIDEO,
    BUTTON,
    SLIDESHOW,
    HEADER,
    FOOTER,
    INSTAGRAM_PRODUCT,
    SWIPE_TO_OPEN;

    /** The kind of the given name; null for a name this app does not know. */
    public static ElementType fromValue(String value) {
        for (ElementType type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return null;
    }
}
