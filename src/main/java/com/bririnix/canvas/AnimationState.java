package com.bririnix.canvas;

/**
 * What the canvas content is doing: resting, sliding in or sliding out. One-based int constants,
 * so that a state less one indexes a table made from {@link #values()}.
 */
public final class AnimationState {
    public static final int IDLE = 1;
    public static final int OPENING = 2;
    public static final int CLOSING = 3;

    private AnimationState() {
    }

    public static int[] values() {
        return new int[]{IDLE, OPENING, CLOSING};
    }
}
