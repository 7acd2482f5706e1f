package com.dalnera.ui.swipenavigation;

import com.dalnera.util.creation.model.CreationTarget;

/**
 * What a SwipeNavigationContainer tells its owner: every change of position, and the start and
 * end of each swipe.
 */
public interface SwipeNavigationCallbacks {

    /**
     * The position moved. swipeState is SwipeNavigationContainer.STATE_IDLE, STATE_DRAGGING or
     * STATE_SETTLING; target and entryPoint are those given to navigateTo (null for a drag).
     */
    void onSwipeProgress(float position, float startPosition, float targetPosition, int swipeState, String source,
                         CreationTarget target, String entryPoint);

    /** A swipe started at this position. */
    void onCameraSwipeProgress(float position, String source);

    /** A swipe came to rest at this position. */
    void onCameraSwipeEnd(float position, String source);
}
