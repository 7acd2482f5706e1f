package com.bririnix.camera.effect.encoding;

/**
 * Hands the camera's render manager the effect controller whose AR pipeline it drops when
 * rendering stops and sets up again when rendering starts.
 */
public final class EffectManager {
    public final IgCameraControllerImpl cameraController;

    public EffectManager(IgCameraControllerImpl cameraController) {
        this.cameraController = cameraController;
    }
}
