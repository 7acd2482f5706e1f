/*
 * A clickable span in the expanded mention text that starts collapsing it.
 */
package com.bririnix.reels.viewer;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bririnix.reels.text.state.ReelLayoutMetrics;

public final class HideMentionSpan extends ClickableSpan {
    final ReelMentionCallback owner;
    final ReelLayoutMetrics mentionState;
    final MentionViews holder;

    public HideMentionSpan(ReelMentionCallback owner, ReelLayoutMetrics state, MentionViews holder) {
        this.owner = owner;
        this.mentionState = state;
        this.holder = holder;
    }

    @Override
    public final void onClick(View widget) {
        this.owner.onExpand();
        this.mentionState.expanded = false;
        // Dropping the movement method stops the text's links from taking taps while it animates;
        // applyMentionState sets it again.
        this.holder.textView.setMovementMethod(null);
        // This must be set before reverse() so that HeightAnimatorEndListener treats the finished
        // run as a collapse.
        this.holder.animation.collapsed = true;
        this.holder.animation.animator.reverse();
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setFakeBoldText(false);
        ds.setUnderlineText(true);
    }
}
