/*
 * Start and end hooks for the expand animation started on focus. The end hook clears the animating
 * flag, switches the avatar to its expanded state, then focuses the text field and shows the
 * keyboard.
 */
package com.bririnix.feed.carousel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.view.View;

import com.dalnera.common.util.DisplayUtil;

final class ComposerExpandListener extends AnimatorListenerAdapter {
    final Resources resources;
    final InlineComposerHolder holder;

    ComposerExpandListener(InlineComposerHolder inlineComposerHolder, Resources resources) {
        this.holder = inlineComposerHolder;
        this.resources = resources;
    }

    public final void onAnimationEnd(Animator animator) {
        this.holder.isAnimating = false;
        CommentRowHelper.setAvatarExpanded(this.holder, this.resources, true);
        this.holder.editText.requestFocus();
        DisplayUtil.showKeyboard((View) this.holder.editText);
    }

    public final void onAnimationStart(Animator animator) {
        // Set at the start so that a focus change during the animation does not start a second
        // expand.
        this.holder.isAnimating = true;
    }
}
