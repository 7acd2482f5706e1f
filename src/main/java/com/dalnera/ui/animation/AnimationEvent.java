package com.dalnera.ui.animation;

/** What an {@link IndicatorAnimator} is told: its item was bound to a row. */
public enum AnimationEvent {
    BIND
}
