package com.dalnera.creation.capture.quickcapture.faceeffectui;

import com.bririnix.camera.effect.model.CameraEffect;

/**
 * Told what the user does with the face effect tray.
 */
public interface FaceEffectTrayListener {
    void onTrayOpened();

    void onTrayVisibilityChanged(boolean visible);

    void onTrayScrolled(float offset, int position);

    void onEffectSelected(CameraEffect effect);
}
