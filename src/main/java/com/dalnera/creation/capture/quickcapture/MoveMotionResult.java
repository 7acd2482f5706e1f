package com.dalnera.creation.capture.quickcapture;

/**
 * How far the captured media has been moved on screen (its vertical offset, in pixels), which the
 * sticker trackers must add to the positions they read.
 */
public class MoveMotionResult {
    private float value;

    public final float getValue() {
        return this.value;
    }

    public final void setValue(float value) {
        this.value = value;
    }
}
