/*
 * Clickable span, styled with the given color, that reports a tap as showUserAction on the
 * callbacks using its tag string rather than an id read from the item, plus the item and position
 * captured at construction.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.feed.ui.text.StyledClickableSpan;
import com.bririnix.newsfeed.model.FeedItem;

final class UserSpanClickListener extends StyledClickableSpan {
    final ReminderItemCallbacks adapter;
    final String tag;
    final FeedItem item;
    final int position;

    UserSpanClickListener(int color, ReminderItemCallbacks adapter, String tag, FeedItem item, int position) {
        super(true, color);
        this.adapter = adapter;
        this.tag = tag;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.showUserAction(this.tag, this.item, this.position);
    }
}
