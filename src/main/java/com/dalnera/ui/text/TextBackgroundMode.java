package com.dalnera.ui.text;

/**
 * The background behind a text overlay's lines: none, a solid block of the chosen colour, or a
 * frosted (see-through) block. Values start at 1: tables are indexed by mode - 1.
 */
public final class TextBackgroundMode {
    public static final int NONE = 1;
    public static final int SOLID = 2;
    public static final int FROST = 3;

    private TextBackgroundMode() {
    }
}
