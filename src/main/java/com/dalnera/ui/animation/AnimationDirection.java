package com.dalnera.ui.animation;

/** Which way an {@link AnimatorHolder} moves its view: in (to shown) or out (to hidden). */
public enum AnimationDirection {
    IN, OUT
}
