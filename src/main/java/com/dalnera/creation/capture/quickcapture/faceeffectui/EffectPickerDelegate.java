package com.dalnera.creation.capture.quickcapture.faceeffectui;

import com.bririnix.camera.effect.model.CameraEffect;

/**
 * Told which effect the post-capture effect picker selected, and where it is in the picker.
 */
public interface EffectPickerDelegate {
    void onEffectSelected(CameraEffect effect, int position);
}
