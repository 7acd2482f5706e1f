package com.bririnix.reels.viewer;

/**
 * Where a sponsored item's call to action is in its show animation (CtaAnimationState.state).
 */
public final class CtaPhase {
    public static final int HIDDEN = 0;
    public static final int ANIMATING = 1;
    public static final int SHOWN = 2;

    private CtaPhase() {
    }
}
