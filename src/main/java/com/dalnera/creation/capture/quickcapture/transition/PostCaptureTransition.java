package com.dalnera.creation.capture.quickcapture.transition;

/**
 * The payload of a move to editing the captured media: whether the edit screen animates in.
 */
public class PostCaptureTransition {
    public final boolean animate;

    public PostCaptureTransition(boolean animate) {
        this.animate = animate;
    }
}
