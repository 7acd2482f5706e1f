/*
 * Finishes the auto-accept popup when its animation reaches its end: it marks the popup
 * auto-accepted and dismisses it, while the other animator callbacks do nothing.
 */
package com.bririnix.video.live.livewith.ui;

import android.animation.Animator;

/**
 * Accept animation to handle accepting.
 */
public final class AutoAcceptAnimatorListener implements Animator.AnimatorListener {
    final AutoAcceptPopup popup;

    public AutoAcceptAnimatorListener(final AutoAcceptPopup autoAcceptPopup) {
        this.popup = autoAcceptPopup;
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // Set before dismiss() so any dismiss handling on the popup already sees the accepted
        // result.
        this.popup.autoAccepted = true;
        this.popup.popupWindow.dismiss();
    }

    @Override
    public final void onAnimationCancel(final Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }
}
