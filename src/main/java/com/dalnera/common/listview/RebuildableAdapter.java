package com.dalnera.common.listview;

/**
 * A list adapter that rebuilds its rows from its data, and flags a rebuild until the list that
 * shows it has caught up (clearRebuilding).
 */
public interface RebuildableAdapter {
    /** Rebuilds the rows from the data as it is now. */
    void refresh();

    boolean isRebuilding();

    void clearRebuilding();

    /** Makes the blank first row the given number of pixels tall and rebuilds the rows. */
    void setHeaderHeight(int headerHeight);
}
