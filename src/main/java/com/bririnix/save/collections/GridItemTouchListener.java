/*
 * Forwards a touch on a grid cell to a GridItemCallback along with the cell's media, row and
 * column, which were fixed when the listener was made.
 */
package com.bririnix.save.collections;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;

public final class GridItemTouchListener implements View.OnTouchListener {
    final GridItemCallback listener;
    final FeedItem media;
    final int row;
    final int column;

    public GridItemTouchListener(GridItemCallback gridItemCallback, FeedItem mediaObj, int row, int column) {
        this.listener = gridItemCallback;
        this.media = mediaObj;
        this.row = row;
        this.column = column;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The callback's result is returned as is, so true tells Android that the touch was
        // consumed.
        return this.listener.onItemTouch(view, motionEvent, this.media, this.row, this.column);
    }
}
