package com.bririnix.feed.carousel;

import com.bririnix.feed.items.FeedbackState;

/**
 * Maps each feedback state to the case used when binding the feedback buttons.
 */
final class FeedbackStateSwitchMap {
    /**
     * The index is the state value minus one, matching the lookup in UfiBarBinder.bind. A slot
     * left at 0 falls to that switch's default.
     */
    static final int[] cases = new int[FeedbackState.values().length];

    static {
        try {
            cases[FeedbackState.NONE - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[FeedbackState.POSITIVE - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[FeedbackState.NEGATIVE - 1] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
