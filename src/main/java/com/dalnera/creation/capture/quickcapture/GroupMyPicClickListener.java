package com.dalnera.creation.capture.quickcapture;

/**
 * Told what the colour eyedropper picks: the colour under it as it moves, the colour chosen, and its dismissal.
 */
public interface GroupMyPicClickListener {
    void onColorChanged(int color);

    void onColorSelected(int color);

    void onEyedropperDismissed();
}
