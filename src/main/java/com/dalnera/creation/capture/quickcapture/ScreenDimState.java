package com.dalnera.creation.capture.quickcapture;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The selfie flash overlay's animation: the white overlay that lights a front camera photo.
 */
public class ScreenDimState {
    public ObjectAnimator animator;

    /** Stops any running flash and clears the overlay. */
    public final void reset(View overlay) {
        if (this.animator != null) {
            this.animator.removeAllListeners();
            this.animator.cancel();
            this.animator = null;
        }
        overlay.setAlpha(0.0f);
    }
}
