/*
 * A tap reports the captured item and its position to callbacks.onItemExpanded. The call is
 * wrapped in two Logger.a calls, the second passed the first's id.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;

final class ItemFClickListenerB implements View.OnClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemFClickListenerB(ReminderItemCallbacks reminderItemCallbacks, FeedItem feedItem, int i) {
        this.callbacks = reminderItemCallbacks;
        this.item = feedItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1820807315);
        this.callbacks.onItemExpanded(this.item, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 204358827, traceId);
    }
}
