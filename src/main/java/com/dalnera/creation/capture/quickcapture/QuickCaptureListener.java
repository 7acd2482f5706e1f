package com.dalnera.creation.capture.quickcapture;

/**
 * Told how far the transition between capturing and editing has run, 0 to 1: the editing
 * controls fade in with it (setControlsAlpha).
 */
public interface QuickCaptureListener {
    void setControlsAlpha(float alpha);

    default void onTransitionProgress(float value) {
        setControlsAlpha(value);
    }
}
