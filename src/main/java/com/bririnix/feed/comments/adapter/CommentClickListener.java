/*
 * Click listener built for each comment row with its binder and feed item. onClick writes a pair
 * of profiler Logger entries, passing the id returned by the first call into the second, and reads
 * neither field.
 */
package com.bririnix.feed.comments.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;

final class CommentClickListener implements View.OnClickListener {
    final CommentRowBinder binder;
    final FeedItem item;

    CommentClickListener(CommentRowBinder commentRowBinder, FeedItem feedItem) {
        this.binder = commentRowBinder;
        this.item = feedItem;
    }

    @Override
    public final void onClick(View view) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1166377526);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1042982787, entryId);
    }
}
