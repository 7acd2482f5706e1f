package com.bririnix.camera.effect.encoding;

import com.dalnera.creation.capture.quickcapture.lv;

/**
 * Fixed pairing of controller, capture session (the adapter told of the encoder's states) and the
 * path of the clip being written, all set once at construction.
 */
public final class FrameSource {
    final IgCameraControllerImpl controller;
    public final lv adapter;
    public final String filePath;

    FrameSource(IgCameraControllerImpl controller,
                lv captureSession,
                String effectId) {
        this.controller = controller;
        this.adapter = captureSession;
        this.filePath = effectId;
    }
}
