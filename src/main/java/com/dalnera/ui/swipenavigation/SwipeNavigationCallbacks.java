package com.dalnera.ui.swipenavigation;

import com.dalnera.util.creation.model.CreationTarget;

/**
 * What a SwipeNavigationContainer tells its owner: every change of position, and the start and
 * end of each swipe.
 */
public interface SwipeNavigationCallbacks {

    /**
     * The position moved. cameraFraction, gutterFraction (0 to 1) and gutterPixels are how much of the
     * container the camera and the direct page take; target and entryPoint are those given to
     * navigateTo (null for a drag).
     */
    void onSwipeProgress(float position, float cameraFraction, float gutterFraction, int gutterPixels, String source,
                         CreationTarget target, String entryPoint);

    /** A swipe started at this position. */
    void onCameraSwipeProgress(float position, String source);

    /** A swipe came to rest at this position. */
    void onCameraSwipeEnd(float position, String source);
}
