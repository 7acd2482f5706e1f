/*
 * Clickable span, styled with the given color, whose tap calls showItemAtPosition on the callbacks
 * with the feed item and list position captured when the span was built.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.feed.ui.text.StyledClickableSpan;
import com.bririnix.newsfeed.model.FeedItem;

final class ItemSpanClickListener extends StyledClickableSpan {
    final ReminderItemCallbacks adapter;
    final FeedItem item;
    final int position;

    ItemSpanClickListener(int color, ReminderItemCallbacks adapter, FeedItem item, int position) {
        super(true, color);
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.showItemAtPosition(this.item, this.position);
    }
}
