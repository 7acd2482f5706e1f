/*
 * A clickable span in the expanded help text. A click asks the shared CtaHolder to collapse the
 * text, passing the PhotoMetadata that records the expanded state and the listener that hears the
 * collapse.
 */
package com.bririnix.reels.viewer;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.reels.cta.photo.PhotoMetadata;

/**
 * The "less" anchor that ends the expanded help text: a click closes it. Drawn bold, without
 * underline.
 */
final class HelpTextLayoutListener extends ClickableSpan {
    final ReelActionListener listener;
    final PhotoMetadata metadata;
    final CtaHolder holder;

    HelpTextLayoutListener(ReelActionListener listener, PhotoMetadata metadata, CtaHolder holder) {
        this.listener = listener;
        this.metadata = metadata;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // toggle returns early when the metadata is already collapsed, so a repeated click does
        // nothing. Unlike the "more" anchor, this click does not check holder.item.
        holder.toggle(metadata, false, listener);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.setFakeBoldText(true);
    }
}
