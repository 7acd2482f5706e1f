package com.dalnera.ui.widget.gradientspinner;

/**
 * A saved animation of a {@link GradientSpinner}, kept by a tray item while its view is bound to
 * another item, so the ring goes on where it was when the item is bound again.
 */
public final class GradientSpinnerState {
    final int animMode;
    final long animationStartTime;
    final int duration;
    final float speed;

    GradientSpinnerState(int animMode, long animationStartTime, int duration, float speed) {
        this.animMode = animMode;
        this.animationStartTime = animationStartTime;
        this.duration = duration;
        this.speed = speed;
    }
}
