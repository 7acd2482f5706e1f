package com.dalnera.creation.capture.quickcapture;

/**
 * Told to animate the share bar in and out; the argument is what triggered it.
 */
public interface ShareBarVisibilityListener {
    void animateIn(Object trigger);

    void animateOut(Object trigger);
}
