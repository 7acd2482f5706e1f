/*
 * On a tap, calls callbacks.onItemCollapsed with the captured item and position. Two Logger.a
 * calls surround it, and the second is given the id returned by the first.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;

final class ItemGClickListener implements View.OnClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemGClickListener(ReminderItemCallbacks reminderItemCallbacks, FeedItem feedItem, int i) {
        this.callbacks = reminderItemCallbacks;
        this.item = feedItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1527695877);
        this.callbacks.onItemCollapsed(this.item, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -351583275, traceId);
    }
}
