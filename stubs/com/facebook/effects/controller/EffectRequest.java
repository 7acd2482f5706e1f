package com.facebook.effects.controller;

import com.bririnix.camera.effect.encoding.IgCameraControllerImpl;

/**
 * Stand-in for a request to load an effect off the render thread (com.facebook.effects.controller.EffectRequest),
 * outside code that no registry serves: the effect and the camera controller it was asked for.
 */
public final class EffectRequest {
    public SpanTapListener effect;
    public IgCameraControllerImpl cameraController;
}
