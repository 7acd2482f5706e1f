package com.bririnix.canvas.core.model.style;

/**
 * The shape of a tappable region of a canvas image.
 */
public enum RegionShape {
    RECTANGLE,
    CIRCLE;

    /** The shape of the given name; RECTANGLE for a name this app does not know. */
    public static RegionShape fromValue(String value) {
        for (RegionShape shape : values()) {
            if (shape.name().equals(value)) {
                return shape;
            }
        }
        return RECTANGLE;
    }
}
