package com.dalnera.ui.text;

/**
 * The colour a TextColorSpan gives its letters, and where it came from.
 */
public final class TextColorConfig {
    public final int color;
    public final TextColorType type;

    public TextColorConfig(int color, TextColorType type) {
        this.color = color;
        this.type = type;
    }
}
