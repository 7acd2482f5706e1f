/*
 * On a tap, forwards the captured item's user, the item and its position to
 * callbacks.showUserAction. The call is wrapped in two Logger.a calls, the second given the id
 * returned by the first.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;

final class ItemAClickListenerC implements View.OnClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemAClickListenerC(ReminderItemCallbacks reminderItemCallbacks, FeedItem feedItem, int i) {
        this.callbacks = reminderItemCallbacks;
        this.item = feedItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 504232955);
        this.callbacks.showUserAction(this.item.getUser(), this.item, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -770825012, traceId);
    }
}
