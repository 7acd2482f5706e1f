/*
 * A grid child view with its current row and column in cellRows; reindexCells keeps these
 * positions up to date.
 */
package com.bririnix.video.videocall.view;

import android.view.View;

public final class VideoCell {
    public final View view;

    int row;
    int column;

    public VideoCell(View view, int row, int column) {
        this.view = view;
        this.row = row;
        this.column = column;
    }
}
