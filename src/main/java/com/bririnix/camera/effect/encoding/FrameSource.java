package com.bririnix.camera.effect.encoding;

import com.dalnera.creation.capture.quickcapture.lv;

/**
 * Fixed pairing of controller, capture session and effect id, all set once at construction.
 */
public final class FrameSource {
    final IgCameraControllerImpl controller;
    public final lv captureSession;
    public final String effectId;

    FrameSource(IgCameraControllerImpl controller,
                lv captureSession,
                String effectId) {
        this.controller = controller;
        this.captureSession = captureSession;
        this.effectId = effectId;
    }
}
