package com.dalnera.creation.capture.quickcapture.touch;

/**
 * Contract for handling processed touch events
 */
public interface GestureCallback {
    void onGestureEnd();

    void onScale(float scaleFactor);

    /**
     * The multiplexer passes rotation degrees here, not a scale factor.
     */
    void onScaleStep(float scaleFactor);

    void onScroll(float distanceX, float distanceY);
}
