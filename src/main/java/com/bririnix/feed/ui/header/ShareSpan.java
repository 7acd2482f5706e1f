/*
 * Clickable span that sends its item and view state to the header binder's onProfileClicked
 * callback on tap. It draws plain text with no underline and no fake bold.
 */
package com.bririnix.feed.ui.header;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class ShareSpan extends ClickableSpan {
    final FeedProfileHeaderBinder binder;
    final FeedItem item;
    final FeedItemViewState info;

    ShareSpan(FeedProfileHeaderBinder binder, FeedItem item, FeedItemViewState info) {
        this.binder = binder;
        this.item = item;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // The binder's callbacks field is read on each tap, so a callbacks object set on the
        // binder later still receives the event.
        this.binder.callbacks.onProfileClicked(this.item, this.info);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.setFakeBoldText(false);
    }
}
