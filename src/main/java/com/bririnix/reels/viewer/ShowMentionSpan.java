/*
 * A clickable span in the collapsed mention text that expands it.
 */
package com.bririnix.reels.viewer;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.reels.text.state.ReelLayoutMetrics;
import com.bririnix.reels.model.ReelItem;

public final class ShowMentionSpan extends ClickableSpan {
    final ReelMentionCallback owner;
    final ReelItem reel;
    final ReelLayoutMetrics mentionState;
    final MentionViews holder;

    public ShowMentionSpan(ReelMentionCallback owner, ReelItem reel, ReelLayoutMetrics state, MentionViews holder) {
        this.owner = owner;
        this.reel = reel;
        this.mentionState = state;
        this.holder = holder;
    }

    @Override
    public final void onClick(View widget) {
        this.owner.onMentionSelected(this.reel);
        this.mentionState.expanded = true;
        // Applied before the animator starts, so the expanded text and geometry are in place while
        // the height animates.
        MentionTextHelper.applyMentionState(this.holder, true);
        // Cleared before start(), so HeightAnimatorEndListener fixes the final height instead of
        // collapsing.
        this.holder.animation.collapsed = false;
        this.holder.animation.animator.start();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(false);
    }
}
