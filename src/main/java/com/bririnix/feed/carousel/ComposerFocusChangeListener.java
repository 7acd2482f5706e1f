/*
 * Starts the composer's expand animation when its text field gains focus. Four animators run
 * together over the platform's short animation time: the avatar shrinks from the inline avatar
 * size to the small avatar size, and the font grows from the small to the big composer size. At
 * the same time, the field's top and bottom padding widen and its minimum height rises to the
 * expanded value. ComposerExpandListener marks the holder as animating for the duration and ends
 * by focusing the field and showing the keyboard.
 */
package com.bririnix.feed.carousel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bririnix.android.R;
import com.dalnera.ui.animation.PaddingPropertyDelegatingTarget;

final class ComposerFocusChangeListener implements View.OnFocusChangeListener {
    final InlineComposerController controller;
    final InlineComposerHolder holder;

    ComposerFocusChangeListener(InlineComposerController controller, InlineComposerHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    public final void onFocusChange(View view, boolean gainedFocus) {
        // Skips focus loss, any focus gain while an animation is already running, and any gain
        // while the holder already counts as expanded.
        if ((gainedFocus) && (!this.holder.isAnimating) && (!this.holder.hasFocus)) {
            InlineComposerHolder holder = this.holder;
            Resources resources = controller.context.getResources();
            // Each animated value is a pixel size, and AvatarSizeUpdateListener applies it as both
            // width and height.
            ValueAnimator avatarSizeAnimator = ValueAnimator.ofInt(
                    resources.getDimensionPixelSize(R.dimen.inline_composer_avatar_size),
                    resources.getDimensionPixelSize(R.dimen.avatar_size_small)
            );
            avatarSizeAnimator.addUpdateListener(new AvatarSizeUpdateListener(holder));

            ValueAnimator fontSizeAnimator = ValueAnimator.ofInt(
                    resources.getDimensionPixelSize(R.dimen.inline_composer_small_font_size),
                    resources.getDimensionPixelSize(R.dimen.inline_composer_big_font_size)
            );
            fontSizeAnimator.addUpdateListener(new FontSizeUpdateListener(holder));

            // ObjectAnimator looks up a setter for paddingTopAndBottom on the delegating target by
            // name, so that setter must exist under exactly this name for the padding to animate.
            ObjectAnimator paddingAnimator = ObjectAnimator.ofInt(
                    new PaddingPropertyDelegatingTarget(this.holder.editText),
                    "paddingTopAndBottom",
                    new int[]{
                            resources.getDimensionPixelSize(R.dimen.inline_composer_text_vertical_padding),
                            resources.getDimensionPixelSize(R.dimen.row_text_padding)
                    }
            );

            // minimumHeight resolves by name to the text field's setMinimumHeight, so the field
            // grows to at least the expanded height.
            ObjectAnimator minHeightAnimator = ObjectAnimator.ofInt(
                    this.holder.editText,
                    "minimumHeight",
                    new int[]{
                            resources.getDimensionPixelSize(R.dimen.inline_composer_min_height),
                            resources.getDimensionPixelSize(R.dimen.inline_composer_expanded_min_height)
                    }
            );

            AnimatorSet expandAnimatorSet = new AnimatorSet();
            expandAnimatorSet.playTogether(new Animator[]{
                    avatarSizeAnimator,
                    fontSizeAnimator,
                    paddingAnimator,
                    minHeightAnimator
            });
            expandAnimatorSet.addListener(new ComposerExpandListener(holder, resources));
            // Duration and interpolator set on the AnimatorSet apply to all four child animators.
            expandAnimatorSet.setDuration(resources.getInteger(android.R.integer.config_shortAnimTime));
            expandAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            expandAnimatorSet.start();
        }
    }
}
