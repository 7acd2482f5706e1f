/*
 * Long-press handler that returns callbacks.canShowItem for the item and position it was built
 * with. If true, the press is consumed and no click follows.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.newsfeed.model.FeedItem;

final class ItemLongClickListenerG implements View.OnLongClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemLongClickListenerG(ReminderItemCallbacks reminderItemCallbacks, FeedItem feedItem, int i) {
        this.callbacks = reminderItemCallbacks;
        this.item = feedItem;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.callbacks.canShowItem(this.item, this.position);
    }
}
