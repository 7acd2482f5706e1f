package com.dalnera.creation.capture.quickcapture.touch;

/**
 * Told about a transform gesture on the preview (move, scale, rotate, or the slider): its start, each change, its end, and the interaction around it.
 */
public interface TransformGestureListener {
    boolean onTransformStart(boolean rotation, boolean slider, float x, float y, float scale, float dx, float dy);

    void onTransform(boolean rotation, boolean slider, float x, float y, float dx, float dy);

    void onSliderMove(boolean rotation, float value);

    void onGestureEnd2();

    void onInteractionStarted();

    void onInteractionEnded();
}
