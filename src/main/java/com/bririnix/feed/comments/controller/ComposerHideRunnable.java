/*
 * When run, fades out the composer's reminder text by animating its alpha to 0 and setting an end
 * visibility on the builder.
 */
package com.bririnix.feed.comments.controller;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.dalnera.ui.animation.AnimationBuilder;

final class ComposerHideRunnable implements Runnable {
    final CommentComposerController composer;

    ComposerHideRunnable(CommentComposerController controller) {
        super();
        composer = controller;
    }

    @Override
    public final void run() {
        // viewHolder is null after CommentComposerControllerLifecycleUtil.cleanupReferences, and
        // the view must still be visible and attached, so a late run does nothing.
        boolean hasViewHolder = composer.viewHolder != null;
        if (hasViewHolder && composer.viewHolder.reminderText.getVisibility() == View.VISIBLE
                && ViewCompat
                        .isAttachedToWindow(composer.viewHolder.reminderText)) {
            AnimationBuilder animation = AnimationBuilder.of(composer.viewHolder.reminderText).reset();
            AnimationBuilder fadeOut = animation.alpha(0.0F);
            fadeOut.endVisibility = 8;
            fadeOut.start();
        }
    }
}
