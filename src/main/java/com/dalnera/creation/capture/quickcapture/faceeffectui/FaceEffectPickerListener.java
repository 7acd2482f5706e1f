package com.dalnera.creation.capture.quickcapture.faceeffectui;

/**
 * Told when the face effect picker shows and is dismissed.
 */
public interface FaceEffectPickerListener {
    void onShow();

    void onDismiss();
}
