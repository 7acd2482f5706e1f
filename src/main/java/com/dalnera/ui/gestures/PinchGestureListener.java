package com.dalnera.ui.gestures;

/** Hears a two-finger pinch from a PinchGestureDetector: its start, each update and its end. */
public interface PinchGestureListener {
    /** Returns whether this listener takes the pinch. */
    boolean onPinchStart(PinchGestureDetector detector);

    /** Returns whether this listener consumed the update. */
    boolean onPinch(PinchGestureDetector detector);

    void onPinchEnd();
}
