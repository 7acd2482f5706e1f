package com.dalnera.ui.swipenavigation;

import com.dalnera.util.creation.source.CreationSource;

/**
 * Hears the swipe navigation between the camera (-1), main (0) and direct (1) pages. Registered
 * weakly on a SwipeNavigationState; each listener overrides the calls it needs.
 */
public interface SwipeNavigationListener {

    /** The state's position, speeds or source changed. */
    default void onSwipeStateChanged(SwipeNavigationState state) {
    }

    /** A swipe came to rest on a page. */
    default void onSwipeSettled(SwipeNavigationState state) {
    }

    /** The position moved during a drag or a settle animation. */
    default void onSwipePositionChanged(float position, float startPosition, float targetPosition, int swipeState,
                                        String reason, CreationSource creationSource, String entryPoint) {
    }

    default void onSwipeStart(float position, String reason) {
    }

    default void onSwipeEnd(float position, String reason) {
    }
}
