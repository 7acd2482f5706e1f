/*
 * On a tap, picks one of two callbacks from the captured item. Items with media go to
 * onItemHidden. Other items go to onUserAction with their link's url. A pair of Logger.a calls,
 * sharing the first call's id, wraps both branches.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.newsfeed.model.ItemLink;

final class ItemDefaultClickListener implements View.OnClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemDefaultClickListener(FeedItem feedItem, ReminderItemCallbacks reminderItemCallbacks, int i) {
        this.item = feedItem;
        this.callbacks = reminderItemCallbacks;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1248702491);
        // Only items without media reach the link branch. There, a missing link gives onUserAction
        // a null url.
        if (this.item.getMedia() != null) {
            this.callbacks.onItemHidden(this.item, this.position);
        } else {
            ReminderItemCallbacks reminderItemCallbacks = this.callbacks;
            ItemLink link = this.item.getLink();
            reminderItemCallbacks.onUserAction(link != null ? link.url : null, this.item, this.position);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -765143618, traceId);
    }
}
