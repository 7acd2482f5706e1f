/*
 * Clickable span, styled with the given color, that passes its item, its position and the name
 * fixed at construction to showItemWithText when tapped; the name is forwarded unchanged, with no
 * case change or prefix stripping.
 */
package com.bririnix.newsfeed.adapters;

import android.view.View;

import com.bririnix.feed.ui.text.StyledClickableSpan;
import com.bririnix.newsfeed.model.FeedItem;

final class NamedSpanClickListener extends StyledClickableSpan {
    final ReminderItemCallbacks adapter;
    final FeedItem item;
    final int position;
    final String name;

    NamedSpanClickListener(int color, ReminderItemCallbacks adapter, FeedItem item, int position, String name) {
        super(true, color);
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.name = name;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.showItemWithText(this.item, this.position, this.name);
    }
}
