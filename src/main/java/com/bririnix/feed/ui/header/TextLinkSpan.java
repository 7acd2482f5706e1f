/*
 * Clickable span that passes false and the given color to StyledClickableSpan. On tap it sends its
 * item and view state to the listener's onShareClicked.
 */
package com.bririnix.feed.ui.header;

import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.StyledClickableSpan;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class TextLinkSpan extends StyledClickableSpan {
    final FeedHeaderListener actions;
    final FeedItem item;
    final FeedItemViewState info;

    TextLinkSpan(int color, FeedHeaderListener actions, FeedItem item, FeedItemViewState info) {
        super(false, color);
        this.actions = actions;
        this.item = item;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // actions is used without a null check, so it must be non-null whenever the span can be
        // tapped.
        this.actions.onShareClicked(this.item, this.info);
    }
}
