package com.dalnera.creation.capture.quickcapture;

/**
 * The screen that hosts the face effect picker. It is handed the effect picker's shows and dismissals through its picker listeners; it adds nothing of its own.
 */
public interface FaceEffectPickerHost {
}
