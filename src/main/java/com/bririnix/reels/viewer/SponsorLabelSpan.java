/*
 * Makes the sponsor label clickable, passing the holder's current reel and the fixed item to
 * onSponsorClicked, and draws it bold and white without underline.
 */
package com.bririnix.reels.viewer;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.reels.model.ReelItem;

final class SponsorLabelSpan extends ClickableSpan {
    final ReelItem item;
    final ReelItemViewHolder viewHolder;

    SponsorLabelSpan(ReelItemViewHolder reelItemViewHolder, ReelItem reelItem) {
        this.viewHolder = reelItemViewHolder;
        this.item = reelItem;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        // The reel comes from the holder at click time and is null after the holder's reset.
        this.viewHolder.callbacks.onSponsorClicked(this.viewHolder.reel, this.item);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(-1);
    }
}
