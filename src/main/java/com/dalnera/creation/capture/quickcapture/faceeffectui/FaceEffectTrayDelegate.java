package com.dalnera.creation.capture.quickcapture.faceeffectui;

/**
 * Shows, over the camera preview, what the face effect tray has just done (the name of the
 * effect picked). FaceEffectUi is the one on the camera screens.
 */
public interface FaceEffectTrayDelegate {
    void showLabel(CharSequence text, long durationMs);
}
