/*
 * Animation listener that, when the animation ends, sets the container view's bottom padding to a
 * fixed value and keeps its other three paddings.
 */
package com.bririnix.feed.comments.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ComposerAnimatorListener extends AnimatorListenerAdapter {
    final int bottomPadding;
    final View containerView;
    final CommentComposerController composerController;

    ComposerAnimatorListener(CommentComposerController commentcomposercontroller, View view,
            int bottom) {
        super();
        composerController = commentcomposercontroller;
        containerView = view;
        bottomPadding = bottom;
    }

    /**
     * onAnimationEnd also runs after a cancel, so the padding is set either way.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = containerView;
        view.setPadding(view.getPaddingLeft(), containerView.getPaddingTop(),
                containerView.getPaddingRight(), bottomPadding);
    }
}
