package com.bririnix.canvas.document.model.style;

/**
 * A flag of a canvas element's style, taken from its style attributes.
 */
public enum StyleFlag {
    FULL_BLEED,
    FIT_TO_HEIGHT,
    HAS_BORDER,
    HAS_SHADOW;

    /** The flag of the given name; null for a name this app does not know. */
    public static StyleFlag fromValue(String value) {
        for (StyleFlag flag : values()) {
            if (flag.name().equals(value)) {
                return flag;
            }
        }
        return null;
    }
}
