/*
 * Forwards each touch on a cell to the GridActionListener with the media, row position and column
 * fixed at bind time.
 */
package com.bririnix.discovery.grid;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;

final class RowTouchListener implements View.OnTouchListener {

    final GridActionListener handler;
    final FeedItem media;
    final int position;
    final int column;

    RowTouchListener(GridActionListener eventbus, FeedItem items, int cloneCol, int itemIndex) {
        handler = eventbus;
        media = items;
        position = cloneCol;
        column = itemIndex;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // The listener's result becomes the touch handler's result, so true consumes the event.
        return handler.onItemTouched(view, motionevent, media, position, column);
    }
}
