/*
 * On a tap, calls callbacks.onUserAction with the url of the item's link, the item and the
 * captured position, inside a pair of Logger.a calls that share the first call's returned id.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.newsfeed.model.ItemLink;

final class ItemDClickListener implements View.OnClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemDClickListener(ReminderItemCallbacks reminderItemCallbacks, FeedItem feedItem, int i) {
        this.callbacks = reminderItemCallbacks;
        this.item = feedItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1009719593);
        ReminderItemCallbacks reminderItemCallbacks = this.callbacks;
        ItemLink link = this.item.getLink();
        // An item with no link gives a null url, so onUserAction receives null rather than being
        // skipped.
        reminderItemCallbacks.onUserAction(link != null ? link.url : null, this.item, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1901324218, traceId);
    }
}
