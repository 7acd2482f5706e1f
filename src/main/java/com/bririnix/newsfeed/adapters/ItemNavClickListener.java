/*
 * On a tap, sends the item either to onUserAction or to onItemDismissed, depending on whether it
 * has a redirect url. The choice is wrapped in two Logger.a calls, the second given the first's
 * returned id.
 */
package com.bririnix.newsfeed.adapters;

import android.text.TextUtils;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;
import com.bririnix.newsfeed.model.ItemLink;

final class ItemNavClickListener implements View.OnClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemNavClickListener(FeedItem feedItem, ReminderItemCallbacks reminderItemCallbacks, int i) {
        this.item = feedItem;
        this.callbacks = reminderItemCallbacks;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1120827937);
        // A null or "" redirect url takes the link branch, where a missing link gives onUserAction
        // a null url. Any non-empty redirect url leads to onItemDismissed instead.
        if (TextUtils.isEmpty(this.item.getRedirectUrl())) {
            ReminderItemCallbacks reminderItemCallbacks = this.callbacks;
            ItemLink link = this.item.getLink();
            reminderItemCallbacks.onUserAction(link != null ? link.url : null, this.item, this.position);
        } else {
            this.callbacks.onItemDismissed(this.item, this.position);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -671361304, traceId);
    }
}
