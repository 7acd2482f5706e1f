package com.bririnix.reels.viewer;

/**
 * The states of the reel viewer's gestures tips overlay, as ints: at rest, a card animating after
 * a swipe, or the overlay fading out.
 */
public final class ControllerState {
    public static final int IDLE = 0;
    public static final int ANIMATING = 1;
    public static final int DISMISSING = 2;

    private ControllerState() {
    }
}
