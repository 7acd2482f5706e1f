package com.dalnera.ui.widget.preview;

/**
 * How a grid of media previews is laid out: the number of square previews in a row.
 */
public final class PreviewStyle {
    /** The usual grid: three previews a row. */
    public static final PreviewStyle DEFAULT = new PreviewStyle(3);

    public final int columnCount;

    public PreviewStyle(int columnCount) {
        this.columnCount = columnCount;
    }
}
