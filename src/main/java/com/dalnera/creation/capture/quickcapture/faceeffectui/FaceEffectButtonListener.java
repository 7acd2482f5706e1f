package com.dalnera.creation.capture.quickcapture.faceeffectui;

import com.bririnix.camera.effect.model.CameraEffect;

/**
 * Told when the face effects that the effect button offers change, and when one is applied.
 */
public interface FaceEffectButtonListener {
    void onFaceEffectsChanged();

    void onEffectApplied(CameraEffect effect);
}
