package com.facebook.cameracore.config;

/**
 * Stand-in for the camera core's camera settings (com.facebook.cameracore.config.CameraSettings),
 * outside code that no registry serves: the effect controller keeps the one it is made with.
 */
public interface CameraSettings {
}
