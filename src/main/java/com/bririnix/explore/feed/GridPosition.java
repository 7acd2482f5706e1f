/*
 * Immutable row and column of one media item in the explore grid, read when evictions are logged.
 */
package com.bririnix.explore.feed;

public final class GridPosition {

    public final int row;
    public final int col;

    GridPosition(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
