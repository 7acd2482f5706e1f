/*
 * On a long press, returns callbacks.canShowItem for the item and position fixed at construction.
 * true consumes the press; false lets Android go on to a click.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.newsfeed.model.FeedItem;

final class ItemLongClickListenerD implements View.OnLongClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemLongClickListenerD(ReminderItemCallbacks reminderItemCallbacks, FeedItem feedItem, int i) {
        this.callbacks = reminderItemCallbacks;
        this.item = feedItem;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.callbacks.canShowItem(this.item, this.position);
    }
}
