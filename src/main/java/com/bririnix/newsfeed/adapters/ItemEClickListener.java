/*
 * On a tap, calls callbacks.onItemShown with the captured item and position. Two Logger.a calls
 * surround it, and the second takes the id returned by the first.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;

final class ItemEClickListener implements View.OnClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemEClickListener(ReminderItemCallbacks reminderItemCallbacks, FeedItem feedItem, int i) {
        this.callbacks = reminderItemCallbacks;
        this.item = feedItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2014818110);
        this.callbacks.onItemShown(this.item, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 458644041, traceId);
    }
}
