/*
 * On a tap, calls callbacks.showItemAt with the stored position and item, in that order. Note that
 * the constructor takes the position before the item. The call is wrapped in two Logger.a calls,
 * the second given the first's returned id.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;

public final class ItemIndexClickListener implements View.OnClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int adapterPosition;
    final int position;

    public ItemIndexClickListener(ReminderItemCallbacks reminderItemCallbacks, int i, FeedItem feedItem, int itemAdapterPosition) {
        this.callbacks = reminderItemCallbacks;
        this.position = i;
        this.item = feedItem;
        this.adapterPosition = itemAdapterPosition;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1347347805);
        this.callbacks.showItemAt(this.position, this.item);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 828177754, traceId);
    }
}
