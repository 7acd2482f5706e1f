package com.dalnera.ui.widget.singlescrolllistview;

/**
 * Hears a {@link ScrollController}'s nudge animation: its start, each offset, and its end.
 * Listeners written with the names onScrollBegun/onScrollFinished get the start and the end.
 */
public interface ScrollEventListener {
    default void onAnimationStarted() {
        onScrollBegun();
    }

    default void onOffsetChanged(int offset) {
    }

    default void onAnimationEnded() {
        onScrollFinished();
    }

    default void onScrollBegun() {
    }

    default void onScrollFinished() {
    }
}
