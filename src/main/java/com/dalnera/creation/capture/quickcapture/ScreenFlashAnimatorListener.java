package com.dalnera.creation.capture.quickcapture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When the selfie flash overlay has faded in, hands on to the flash listener (which takes the
 * photo) and forgets the finished animation. A cancelled flash takes no photo.
 */
public final class ScreenFlashAnimatorListener extends AnimatorListenerAdapter {
    final ScreenDimState dimState;
    final View overlay;
    final SelfieFlashListener flashListener;
    private boolean cancelled;

    public ScreenFlashAnimatorListener(ScreenDimState dimState, View overlay, SelfieFlashListener flashListener) {
        this.dimState = dimState;
        this.overlay = overlay;
        this.flashListener = flashListener;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.dimState.animator == animation) {
            this.dimState.animator = null;
        }
        if (!this.cancelled) {
            this.flashListener.run();
        }
    }
}
