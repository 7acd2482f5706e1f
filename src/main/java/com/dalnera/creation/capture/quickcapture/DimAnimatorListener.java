package com.dalnera.creation.capture.quickcapture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When the selfie flash overlay has faded out, forgets the fade and clears the overlay.
 */
public final class DimAnimatorListener extends AnimatorListenerAdapter {
    final SelfieFlashHelper flashHelper;
    final View overlay;

    public DimAnimatorListener(SelfieFlashHelper flashHelper, View overlay) {
        this.flashHelper = flashHelper;
        this.overlay = overlay;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.flashHelper.animator == animation) {
            this.flashHelper.animator = null;
        }
        this.overlay.setAlpha(0.0f);
    }
}
