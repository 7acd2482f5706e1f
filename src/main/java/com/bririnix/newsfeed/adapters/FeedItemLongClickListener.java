/*
 * Long-click handler for a feed row that asks the callbacks' canShowItem about the captured item
 * and position; that boolean becomes the return value, so true marks the long press as consumed.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.newsfeed.model.FeedItem;

final class FeedItemLongClickListener implements View.OnLongClickListener {
    final ReminderItemCallbacks adapter;
    final FeedItem item;
    final int position;

    FeedItemLongClickListener(ReminderItemCallbacks adapter, FeedItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        return this.adapter.canShowItem(this.item, this.position);
    }
}
