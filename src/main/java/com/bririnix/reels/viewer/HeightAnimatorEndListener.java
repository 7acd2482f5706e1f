/*
 * Runs when the mention height animation ends and finishes whichever direction was played.
 */
package com.bririnix.reels.viewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.FrameLayout;

public final class HeightAnimatorEndListener extends AnimatorListenerAdapter {
    final MentionAnimationHolder holder;
    final MentionHolderRef holderRef;
    final FrameLayout.LayoutParams layoutParams;
    final int targetHeight;

    public HeightAnimatorEndListener(MentionAnimationHolder holder, MentionHolderRef holderRef, FrameLayout.LayoutParams layoutParams, int targetHeight) {
        this.holder = holder;
        this.holderRef = holderRef;
        this.layoutParams = layoutParams;
        this.targetHeight = targetHeight;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // HideMentionSpan sets collapsed before reversing, so a reversed run ends here: it swaps
        // back to the collapsed text and geometry and leaves the height alone.
        if (this.holder.collapsed) {
            MentionTextHelper.applyMentionState(this.holderRef.holder, false);
            return;
        }
        // A forward run, started by ShowMentionSpan, fixes the height at targetHeight and asks for
        // a new layout.
        this.layoutParams.height = this.targetHeight;
        this.holder.view.requestLayout();
    }
}
