/*
 * Continues the emoji overlay's exit. When the animation it is attached to ends, the overlay
 * shakes, and ZoomOutEndListener takes over at the end of the shake, reading holder and item from
 * this object.
 */
package com.bririnix.video.live.comments;

import android.view.animation.Animation;

import com.bririnix.feed.items.Comment;
import com.bririnix.video.live.ui.animation.LiveAnimations;
import com.dalnera.ui.animation.AnimationEndListener;

public final class CommentExitAnimator implements AnimationEndListener {
    final CommentViewHolder holder;
    final Comment item;

    public CommentExitAnimator(CommentViewHolder commentViewHolder, Comment comment) {
        this.holder = commentViewHolder;
        this.item = comment;
    }

    @Override
    public final void onAnimationEnd() {
        Animation createShakeAnimation = LiveAnimations.createShakeAnimation();
        createShakeAnimation.setAnimationListener(new ZoomOutEndListener(this));
        this.holder.emojiOverlayStub.getView().startAnimation(createShakeAnimation);
    }
}
