/*
 * Forwards a click on a grid cell to a GridItemCallback with the saved item and the row and column
 * that were fixed when the listener was made.
 */
package com.bririnix.save.collections;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.save.model.SavedItem;

public final class GridItemClickListener implements View.OnClickListener {
    final GridItemCallback listener;
    final SavedItem item;
    final int row;
    final int column;

    public GridItemClickListener(GridItemCallback gridItemCallback, SavedItem savedItem, int row, int column) {
        this.listener = gridItemCallback;
        this.item = savedItem;
        this.row = row;
        this.column = column;
    }
    @Override
    public final void onClick(View view) {
        // The returned trace id closes the Logger span after the callback has run.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1637419613);
        this.listener.onItemClick(this.item, this.row, this.column);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1420616176, traceId);
    }
}
