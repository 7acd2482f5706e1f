/*
 * On a tap, chooses a callback from the item's action text, inside a pair of Logger.a calls that
 * share the first call's returned id.
 */
package com.bririnix.newsfeed.adapters;

import android.text.TextUtils;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;

final class ItemFollowClickListener implements View.OnClickListener {
    final FeedItem item;
    final ReminderItemCallbacks callbacks;
    final int position;

    ItemFollowClickListener(FeedItem feedItem, ReminderItemCallbacks reminderItemCallbacks, int i) {
        this.item = feedItem;
        this.callbacks = reminderItemCallbacks;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2144757890);
        // TextUtils.isEmpty counts both null and "" as empty. Any non-empty action text leads to
        // onItemLiked; otherwise showUserAction gets the item's user.
        if (!TextUtils.isEmpty(this.item.getActionText())) {
            this.callbacks.onItemLiked(this.item, this.position);
        } else {
            this.callbacks.showUserAction(this.item.getUser(), this.item, this.position);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1118631001, traceId);
    }
}
