package com.dalnera.creation.capture.quickcapture;

/**
 * Told when a post-capture picker (the effect picker) slides in and out, so that the other
 * editing controls make way for it meanwhile.
 */
public interface PickerVisibilityTracker {
    void onPickerShown(Object picker);

    void onPickerHidden(Object picker);
}
