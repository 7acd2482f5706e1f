package com.dalnera.ui.animation;

/** The state of a {@link FadeAnimator}: not showing, shown at full alpha, or fading out. */
public enum FadeState {
    INITIAL, SHOWN, FADING
}
