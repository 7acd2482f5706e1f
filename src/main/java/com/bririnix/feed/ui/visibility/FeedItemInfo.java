package com.bririnix.feed.ui.visibility;

/**
 * The state of one row of a media grid: dirty marks the last row (once nothing more can load, so
 * it gets no bottom padding), count is the row's index. Plain mutable holder; dirty starts false
 * and count starts at 0.
 */
public class FeedItemInfo {
    /** Media per grid row, as the grid rows are built. */
    public static final int columnCount = 3;

    public boolean dirty;
    public int count;
}
