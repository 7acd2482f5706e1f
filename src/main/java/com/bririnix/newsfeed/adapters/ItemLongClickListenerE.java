/*
 * Returns callbacks.canShowItem for the captured item and position when the view is long-pressed.
 * A true result marks the press handled, so no click follows.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.newsfeed.model.FeedItem;

final class ItemLongClickListenerE implements View.OnLongClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemLongClickListenerE(ReminderItemCallbacks reminderItemCallbacks, FeedItem feedItem, int i) {
        this.callbacks = reminderItemCallbacks;
        this.item = feedItem;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.callbacks.canShowItem(this.item, this.position);
    }
}
