package com.dalnera.creation.capture.quickcapture;

/**
 * Told which overlay of the captured media is being edited, and when editing of one ends; the controls fade meanwhile.
 */
public interface EditTargetListener {
    void setCurrentTarget(Object target);

    void onExit(Object target);

    void setControlsAlpha(float alpha);
}
