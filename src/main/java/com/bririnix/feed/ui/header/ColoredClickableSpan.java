/*
 * Span used by CaptionHelper.appendTappableText for caption text that becomes live only once the
 * item is published or its upload status is POSTED. Until then it is drawn in the inactive color
 * and taps do nothing.
 */
package com.bririnix.feed.ui.header;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaStatus;

final class ColoredClickableSpan extends ClickableSpan {
    final FeedHeaderListener actions;
    final int activeColor;
    final FeedItem item;
    final int inactiveColor;

    ColoredClickableSpan(FeedHeaderListener actions, FeedItem item, int activeColor, int inactiveColor) {
        this.actions = actions;
        this.item = item;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    @Override
    public final void onClick(View view) {
        // A null listener makes the span inert. The readiness test matches updateDrawState, so
        // color and tap behaviour stay in step.
        if (this.actions != null) {
            if (this.item.isPublished() || this.item.getUploadStatus() == MediaStatus.POSTED) {
                this.actions.onCarouselClicked(this.item);
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        // The status is checked on each redraw, so the color follows the item's current state
        // without rebinding.
        if (this.item.isPublished() || this.item.getUploadStatus() == MediaStatus.POSTED) {
            textPaint.setColor(this.activeColor);
        } else {
            textPaint.setColor(this.inactiveColor);
        }
    }
}
