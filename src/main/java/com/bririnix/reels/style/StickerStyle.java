package com.bririnix.reels.style;

/**
 * How a polling sticker is drawn on a story: light card with dark text, or the reverse. Stored
 * in a pending media's interactives under its lower-case name.
 */
public enum StickerStyle {
    LIGHT,
    DARK;

    public String getValue() {
        return name().toLowerCase(java.util.Locale.US);
    }

    /** The style of that stored name; LIGHT for an unknown or missing one. */
    public static StickerStyle fromValue(String value) {
        for (StickerStyle style : values()) {
            if (style.getValue().equals(value)) {
                return style;
            }
        }
        return LIGHT;
    }
}
