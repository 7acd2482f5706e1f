package com.bririnix.feed.ui.header;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

/**
 * The sponsor's name in a header's paid-partnership label: a tap is the header's secondary click
 * (the sponsor), with the item, its view state and its position.
 */
final class SponsorTapListener extends ClickableSpan {
    final FeedProfileHeaderBinder binder;
    final FeedItem item;
    final FeedItemViewState info;
    final int position;

    SponsorTapListener(FeedProfileHeaderBinder binder, FeedItem item, FeedItemViewState info, int position) {
        this.binder = binder;
        this.item = item;
        this.info = info;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.binder.callbacks.onSecondaryHeaderClick(this.item, this.info, this.position);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.setFakeBoldText(true);
    }
}
