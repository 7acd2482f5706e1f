package com.dalnera.ui.touch;

/**
 * Hears a two-finger zoom from a ZoomGestureDetector: its start, each step and its end. The
 * detector passes itself, so its scaleDetector gives the focus and the scale factor of the step.
 */
public interface ZoomGestureListener {
    /** Returns true to take part in the zoom. */
    boolean onScaleBegin(ZoomGestureDetector detector);

    /** Returns true once the step is used, so the next scale factor counts from here. */
    boolean onScale(ZoomGestureDetector detector);

    void onScaleEnd();
}
