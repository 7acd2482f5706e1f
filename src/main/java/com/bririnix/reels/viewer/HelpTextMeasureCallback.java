package com.bririnix.reels.viewer;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.reels.cta.photo.PhotoMetadata;
import com.bririnix.reels.model.ReelItem;

/**
 * The "more" anchor that ends the collapsed CTA text: a click opens the help text, if the holder
 * still shows the item it was laid out for. Drawn bold, without underline.
 */
final class HelpTextMeasureCallback extends ClickableSpan {
    final ReelActionListener listener;
    final ReelItem item;
    final PhotoMetadata metadata;
    final CtaHolder holder;

    HelpTextMeasureCallback(ReelActionListener listener, ReelItem item, PhotoMetadata metadata, CtaHolder holder) {
        this.listener = listener;
        this.item = item;
        this.metadata = metadata;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (item.equals(holder.item)) {
            holder.toggle(metadata, true, listener);
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.setFakeBoldText(true);
    }
}
