/*
 * Forwards a cell click to the GridActionListener with the item, row position and column captured
 * at bind time.
 */
package com.bririnix.discovery.grid;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.discovery.grid.model.GridItem;

final class ItemClickListener implements android.view.View.OnClickListener {

    final GridActionListener handler;
    final GridItem cell;
    final int position;
    final int column;

    ItemClickListener(GridActionListener actionListener, GridItem dItem, int cloneCol, int itemIndex) {
        handler = actionListener;
        cell = dItem;
        position = cloneCol;
        column = itemIndex;
    }

    @Override
    public final void onClick(View view) {
        // The trace id returned by this start call is passed to the end call below, so the trace
        // brackets the listener callback.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 707624832);
        handler.onItemClicked(cell, position, column);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1563521087, traceId);
    }
}
