package com.bririnix.video.live.comments;

import android.view.View;

import com.dalnera.ui.animation.AnimationEndListener;

/** Last stage of a comment's exit: the zoomed-out emoji overlay is hidden and put back in place. */
final class ExitCompleteListener implements AnimationEndListener {
    final ZoomOutEndListener owner;

    ExitCompleteListener(ZoomOutEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd() {
        View view = this.owner.animator.holder.emojiOverlayStub.getView();
        view.setVisibility(View.GONE);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }
}
