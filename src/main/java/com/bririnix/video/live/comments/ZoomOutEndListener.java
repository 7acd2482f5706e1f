/*
 * Second step of the emoji overlay's exit. When the shake ends, the overlay goes from full to half
 * scale about its center while moving a quarter of its width right and a quarter of its height
 * down, and ExitCompleteListener is called at the end.
 */
package com.bririnix.video.live.comments;

import android.view.View;
import android.view.animation.Animation;

import com.bririnix.video.live.ui.animation.LiveAnimations;
import com.dalnera.ui.animation.AnimationBuilder;

final class ZoomOutEndListener implements Animation.AnimationListener {
    final CommentExitAnimator animator;

    ZoomOutEndListener(CommentExitAnimator commentExitAnimator) {
        this.animator = commentExitAnimator;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = this.animator.holder.emojiOverlayStub.getView();
        ExitCompleteListener exitCompleteListener = new ExitCompleteListener(this);
        AnimationBuilder builder = AnimationBuilder.of(view).reset();
        com.facebook.l.f config = LiveAnimations.LINEAR_INTERPOLATOR;
        builder.spring.a(config);
        // Shrink to half size around the view's center
        AnimationBuilder scaled = builder.scaleX(1.0f, 0.5f, view.getWidth() / 2).scaleY(1.0f, 0.5f, view.getHeight() / 2);
        // Integer division: a 100 px wide view at translation 0 gets a targetX of 25, which
        // together with the half-size scaling keeps its shrunken image in place.
        float targetX = view.getTranslationX() + view.getWidth() / 4;
        AnimationBuilder movedX = scaled.translateX(scaled.view.getTranslationX(), targetX);
        float targetY = view.getTranslationY() + view.getHeight() / 4;
        AnimationBuilder movedY = movedX.translateY(movedX.view.getTranslationY(), targetY);
        movedY.endListener = exitCompleteListener;
        movedY.start();
    }
}
