/*
 * Makes a text span clickable so that a tap passes the bound item to onAttributionClicked, and
 * draws the span bold and white without the default link underline.
 */
package com.bririnix.reels.viewer;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.reels.model.ReelItem;

final class ReelAttributionClickSpan extends ClickableSpan {
    final ReelItem item;
    final ReelItemViewHolder viewHolder;

    ReelAttributionClickSpan(ReelItemViewHolder reelItemViewHolder, ReelItem reelItem) {
        this.viewHolder = reelItemViewHolder;
        this.item = reelItem;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        // callbacks is read from the holder at click time, so the holder must have it set by then.
        this.viewHolder.callbacks.onAttributionClicked(this.item);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.setFakeBoldText(true);
        // -1 as an ARGB int is opaque white.
        textPaint.setColor(-1);
    }
}
