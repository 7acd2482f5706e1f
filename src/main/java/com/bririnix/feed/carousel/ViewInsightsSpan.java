/*
 * Clickable span for the insights link. A tap reports its item to
 * PromotionActions.onInsightsClicked, and the link is drawn in a fixed blue without an underline.
 */
package com.bririnix.feed.carousel;

import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gb.atnfas.R;
import com.bririnix.feed.items.FeedItem;

final class ViewInsightsSpan extends ClickableSpan {
    final PromotionActions listener;
    final FeedItem media;
    final Resources resources;

    ViewInsightsSpan(Resources resources, PromotionActions listener, FeedItem media) {
        super();
        this.resources = resources;
        this.listener = listener;
        this.media = media;
    }

    @Override
    public final void onClick(View widget) {
        this.listener.onInsightsClicked(this.media);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(this.resources.getColor(R.color.blue_5));
    }
}
