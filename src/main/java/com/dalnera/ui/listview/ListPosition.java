package com.dalnera.ui.listview;

/**
 * A list's saved scroll: the first visible row (counted from the end of the list when it was past
 * the header rows, else from the start) and that row's top offset.
 */
public final class ListPosition {
    final int row;
    final boolean fromEnd;
    final int top;

    ListPosition(int row, boolean fromEnd, int top) {
        this.row = row;
        this.fromEnd = fromEnd;
        this.top = top;
    }
}
