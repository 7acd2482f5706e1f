/*
 * Touch listener that hands each touch event, with its item and position, to an
 * ItemActionListener. It reports the event as consumed only when that listener returns true.
 */
package com.bririnix.feed.ui.header;

import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;

public final class ItemTouchListener implements View.OnTouchListener {
    final ItemActionListener actions;
    final FeedItem item;
    final int position;

    public ItemTouchListener(ItemActionListener actions, FeedItem item, int position) {
        this.actions = actions;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // A null listener returns false, so the event goes on to the view's own touch and click
        // handling.
        return this.actions != null && this.actions.onItemTouch(view, event, this.item, this.position);
    }
}
