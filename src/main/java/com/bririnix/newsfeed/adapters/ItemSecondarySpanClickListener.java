/*
 * Clickable span, built with a color for its styled text, that reports a tap as onItemLiked on the
 * callbacks, with the feed item and list position it captured at construction.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.feed.ui.text.StyledClickableSpan;
import com.bririnix.newsfeed.model.FeedItem;

final class ItemSecondarySpanClickListener extends StyledClickableSpan {
    final ReminderItemCallbacks adapter;
    final FeedItem item;
    final int position;

    ItemSecondarySpanClickListener(int color, ReminderItemCallbacks adapter, FeedItem item, int position) {
        super(true, color);
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.onItemLiked(this.item, this.position);
    }

}
