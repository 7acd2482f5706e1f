/*
 * Makes mention text clickable. A tap sends the holder's current reel, the item given at
 * construction and ClickSource.PRIMARY to onMentionClicked.
 */
package com.bririnix.reels.viewer;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.reels.model.ReelItem;

final class ReelMentionClickSpan extends ClickableSpan {
    final ReelItem item;
    final ReelItemViewHolder viewHolder;

    ReelMentionClickSpan(ReelItemViewHolder reelItemViewHolder, ReelItem reelItem) {
        this.viewHolder = reelItemViewHolder;
        this.item = reelItem;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        this.viewHolder.callbacks.onMentionClicked(this.viewHolder.reel, this.item, ClickSource.PRIMARY);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        // Drawn white and without underline, but unlike the attribution and sponsor spans it is
        // not bold.
        textPaint.setUnderlineText(false);
        textPaint.setColor(-1);
    }
}
