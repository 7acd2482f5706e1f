package com.dalnera.graphql.facebook.enums;

/**
 * A style flag of a canvas element, as the canvas query names it ("style_attributes"). The
 * builders map each by its name to the canvas model's StyleAttribute.
 */
public enum CanvasStyleAttribute {
    FULL_BLEED,
    FIT_TO_HEIGHT,
    HAS_BORDER,
    HAS_SHADOW;

    /** The attribute of the given name; null for a name this app does not know. */
    public static CanvasStyleAttribute fromValue(String value) {
        for (CanvasStyleAttribute attribute : values()) {
            if (attribute.name().equals(value)) {
                return attribute;
            }
        }
        return null;
    }
}
