package com.dalnera.ui.text;

/**
 * How a text format sizes its lines. With kind PER_LINE every line gets the largest size between
 * the minimum and the maximum that fits a line of scale times the screen width; with kind FIXED
 * the text keeps its base size.
 */
public final class TextSizing {
    public static final int PER_LINE = 1;
    public static final int FIXED = 2;

    public final int kind;
    public final int minSizeRes;
    public final int maxSizeRes;
    /** The widest line, as a fraction of the screen width. */
    public final float scale;

    public TextSizing(int kind, int minSizeRes, int maxSizeRes, float scale) {
        this.kind = kind;
        this.minSizeRes = minSizeRes;
        this.maxSizeRes = maxSizeRes;
        this.scale = scale;
    }
}
