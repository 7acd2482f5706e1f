package com.bririnix.canvas.core.data.style;

/**
 * A style flag of a canvas block, named as the canvas query names it.
 */
public enum StyleAttribute {
    FULL_BLEED,
    FIT_TO_HEIGHT,
    HAS_BORDER,
    HAS_SHADOW;

    /** The attribute of the given name; null for a name this app does not know. */
    public static StyleAttribute fromString(String value) {
        for (StyleAttribute attribute : values()) {
            if (attribute.name().equals(value)) {
                return attribute;
            }
        }
        return null;
    }
}
