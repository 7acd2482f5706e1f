package com.dalnera.ui.animation;

/** The state of an {@link IndicatorAnimator}: waiting for a bind, showing and fading, or done. */
public enum AnimatorState {
    IDLE, RUNNING, DONE
}
