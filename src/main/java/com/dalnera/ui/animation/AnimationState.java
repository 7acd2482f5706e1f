package com.dalnera.ui.animation;

/** Where a feed animation is: not started, running, or resting shown or hidden. */
public enum AnimationState {
    IDLE, RUNNING, SHOWN, HIDDEN
}
