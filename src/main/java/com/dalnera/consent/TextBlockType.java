package com.dalnera.consent;

/**
 * How a block of consent text is shown: a paragraph, or a bullet point.
 */
public enum TextBlockType {
    PARAGRAPH("paragraph"),
    BULLETPOINT("bullet_point");

    final String key;

    TextBlockType(String key) {
        this.key = key;
    }

    /** The type of the key; a paragraph when the key is unknown. */
    public static TextBlockType fromKey(String key) {
        for (TextBlockType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return PARAGRAPH;
    }
}
