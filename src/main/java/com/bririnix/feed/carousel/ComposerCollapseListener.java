/*
 * Start and end hooks for the composer's collapse animation. While it runs, the holder is flagged
 * as animating, and the focus, scroll and event listeners check that flag before acting; at the
 * end the avatar is set to its collapsed state.
 */
package com.bririnix.feed.carousel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.bririnix.android.R;

final class ComposerCollapseListener extends AnimatorListenerAdapter {
    final InlineComposerHolder holder;
    final Resources resources;

    ComposerCollapseListener(InlineComposerHolder holder, Resources resources) {
        this.holder = holder;
        this.resources = resources;
    }

    public final void onAnimationEnd(Animator animator) {
        this.holder.isAnimating = false;
        CommentRowHelper.setAvatarExpanded(holder, this.resources, false);
    }

    public final void onAnimationStart(Animator animator) {
        holder.isAnimating = true;
        // The post button is hidden and given the small font at the start, so it has its collapsed
        // look before the other properties finish animating.
        holder.postButton.setVisibility(View.INVISIBLE);
        holder.postButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.inline_composer_small_font_size));
        // Keeps the left and right padding as they are and replaces only the top and bottom with
        // the compact text padding.
        holder.postButton.setPadding(holder.postButton.getPaddingLeft(), resources.getDimensionPixelSize(R.dimen.inline_composer_text_vertical_padding), holder.postButton.getPaddingRight(), resources.getDimensionPixelSize(R.dimen.inline_composer_text_vertical_padding));
    }
}
