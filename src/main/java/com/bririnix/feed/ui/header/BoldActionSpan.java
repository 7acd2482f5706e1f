/*
 * Clickable text span that, when tapped, forwards its stored feed item, view state and position to
 * the header binder's onOptionsClicked callback. It draws its text bold and without the default
 * link underline.
 */
package com.bririnix.feed.ui.header;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class BoldActionSpan extends ClickableSpan {
    final FeedProfileHeaderBinder binder;
    final FeedItem item;
    final FeedItemViewState info;
    final int position;

    BoldActionSpan(FeedProfileHeaderBinder binder, FeedItem item, FeedItemViewState info, int position) {
        this.binder = binder;
        this.item = item;
        this.info = info;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The binder's callbacks are read at tap time, so whatever callbacks object the binder
        // holds then receives the event.
        this.binder.callbacks.onOptionsClicked(this.item, this.info, this.position);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        // Fake bold is synthesized by the paint, so the run looks bold even when the current
        // typeface has no bold style.
        textPaint.setFakeBoldText(true);
    }
}
