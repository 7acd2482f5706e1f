/*
 * Click handler that forwards a tap on a feed row to the callbacks as showUserAction, passing the
 * item's user id together with the item and the list position captured when the listener was
 * created.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.newsfeed.model.FeedItem;

final class FeedItemClickListener implements View.OnClickListener {
    final ReminderItemCallbacks adapter;
    final FeedItem item;
    final int position;

    FeedItemClickListener(ReminderItemCallbacks adapter, FeedItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int traceCursor = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2042667209);
        adapter.showUserAction(this.item.getUserId(), this.item, this.position);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 13132093, traceCursor);
    }
}
