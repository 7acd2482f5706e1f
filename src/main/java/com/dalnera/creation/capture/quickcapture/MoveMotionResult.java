package com.dalnera.creation.capture.quickcapture;

/**
 * How far the captured media has been moved on screen (its vertical offset, in pixels), which the
 * sticker trackers must add to the positions they read.
 */
public class MoveMotionResult {
    private final float value;

    public MoveMotionResult(float value) {
        this.value = value;
    }

    public final float getValue() {
        return this.value;
    }
}
