package com.bririnix.canvas.core.model.style;

/**
 * The inline style of a range of canvas rich text (a Region's shape), which RichTextView turns
 * into a span.
 */
public enum RegionShape {
    BOLD,
    ITALIC,
    UNDERLINE,
    STRIKETHROUGH;

    /** The style of the given name (any case); null for a name this app does not know, which adds no span. */
    public static RegionShape fromValue(String value) {
        for (RegionShape shape : values()) {
            if (shape.name().equalsIgnoreCase(value)) {
                return shape;
            }
        }
        return null;
    }
}
