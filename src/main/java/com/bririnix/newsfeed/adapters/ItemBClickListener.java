/*
 * On a tap, calls callbacks.showItemAtPosition with the item and position captured at
 * construction. Two Logger.a calls surround the call, and the second is passed the id the first
 * returned.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;

final class ItemBClickListener implements View.OnClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemBClickListener(ReminderItemCallbacks reminderItemCallbacks, FeedItem feedItem, int i) {
        this.callbacks = reminderItemCallbacks;
        this.item = feedItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1217897213);
        this.callbacks.showItemAtPosition(this.item, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1943062887, traceId);
    }
}
