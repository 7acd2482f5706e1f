/*
 * Clickable span that sends its item, view state and position to the header binder's onHideClicked
 * callback on tap. It draws plain text: no underline, and fake bold turned off.
 */
package com.bririnix.feed.ui.header;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;

final class LikeSpan extends ClickableSpan {
    final FeedProfileHeaderBinder binder;
    final FeedItem item;
    final FeedItemViewState info;
    final int position;

    LikeSpan(FeedProfileHeaderBinder binder, FeedItem item, FeedItemViewState info, int position) {
        this.binder = binder;
        this.item = item;
        this.info = info;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.binder.callbacks.onHideClicked(this.item, this.info, this.position);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        // Set explicitly to false, where BoldActionSpan sets it to true.
        textPaint.setFakeBoldText(false);
    }
}
