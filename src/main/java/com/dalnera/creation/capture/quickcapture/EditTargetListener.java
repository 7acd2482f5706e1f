package com.dalnera.creation.capture.quickcapture;

/**
 * Told which overlay of the captured media is being edited, and when editing of one ends; the controls fade meanwhile.
 * A picker that slides in is edited like any other target.
 */
public interface EditTargetListener extends PickerVisibilityTracker {
    void setCurrentTarget(Object target);

    void onExit(Object target);

    void setControlsAlpha(float alpha);

    @Override
    default void onPickerShown(Object picker) {
        setCurrentTarget(picker);
    }

    @Override
    default void onPickerHidden(Object picker) {
        onExit(picker);
    }
}
