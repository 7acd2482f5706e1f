/*
 * On a tap, reports the captured item and its position to callbacks.onItemLiked. Opening and
 * closing Logger.a calls wrap the call, the closing one given the opening call's returned id.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;

final class ItemBClickListenerB implements View.OnClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemBClickListenerB(ReminderItemCallbacks reminderItemCallbacks, FeedItem feedItem, int i) {
        this.callbacks = reminderItemCallbacks;
        this.item = feedItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1965997855);
        this.callbacks.onItemLiked(this.item, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -658502544, traceId);
    }
}
