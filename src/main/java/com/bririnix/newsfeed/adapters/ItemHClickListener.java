/*
 * On a tap, calls callbacks.onItemHidden with the item and position captured at construction.
 * Opening and closing Logger.a calls share the opening call's returned id.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;

final class ItemHClickListener implements View.OnClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemHClickListener(ReminderItemCallbacks reminderItemCallbacks, FeedItem feedItem, int i) {
        this.callbacks = reminderItemCallbacks;
        this.item = feedItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1980180954);
        this.callbacks.onItemHidden(this.item, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1163534012, traceId);
    }
}
