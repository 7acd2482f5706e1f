package com.bririnix.canvas;

// Maps each animation state to its switch case number
final class AnimationStateMap {

    /**
     * States are 1-based, so each is stored at its value minus 1. Unmapped states stay 0 and fall
     * to the default branch of the listeners' switches.
     */
    static final int[] cases = new int[AnimationState.values().length];

    static {
        // Catching NoSuchFieldError lets this class load even if a state constant is absent.
        try {
            cases[AnimationState.OPENING - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AnimationState.CLOSING - 1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
