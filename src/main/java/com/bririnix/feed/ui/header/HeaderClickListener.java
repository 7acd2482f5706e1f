/*
 * Forwards a header click, with the bound feed item, to the ActionListener held in a
 * FeedClickContext.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;

public final class HeaderClickListener implements View.OnClickListener {
    final FeedClickContext holder;
    final FeedItem feedItem;

    public HeaderClickListener(final FeedClickContext holder, final FeedItem feedItem) {
        this.holder = holder;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(View view) {
        // The two Logger calls bracket the dispatch, and the second receives the value the first
        // returned.
        int tag = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 464769420);
        this.holder.listener.onActionClicked(this.feedItem);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1453824014, tag);
    }
}
