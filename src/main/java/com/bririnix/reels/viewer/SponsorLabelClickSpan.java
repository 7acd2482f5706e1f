package com.bririnix.reels.viewer;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.reels.model.ReelItem;

/**
 * The sponsor label under a sponsored reel's username. A click reports the item as a selected
 * mention of its sponsor. Drawn bold, without underline, in opaque white.
 */
final class SponsorLabelClickSpan extends ClickableSpan {
    final ReelActionListener listener;
    final ReelItem item;

    SponsorLabelClickSpan(ReelActionListener listener, ReelItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        listener.onMentionSelected(item);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(-1);
    }
}
