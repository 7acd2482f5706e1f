/*
 * Clickable span that reports a tap to the given listener's onProfileClicked with the stored item
 * and view state. It removes the default link underline and keeps the paint's other styling.
 */
package com.bririnix.feed.ui.header;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class DetailSpan extends ClickableSpan {
    final FeedHeaderListener actions;
    final FeedItem item;
    final FeedItemViewState info;

    DetailSpan(FeedHeaderListener actions, FeedItem item, FeedItemViewState info) {
        this.actions = actions;
        this.item = item;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // actions is used without a null check, so it must be non-null whenever the span can be
        // tapped.
        this.actions.onProfileClicked(this.item, this.info);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
