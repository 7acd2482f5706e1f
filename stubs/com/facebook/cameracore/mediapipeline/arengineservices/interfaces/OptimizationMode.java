package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

/**
 * Stand-in for the effects engine's optimization mode
 * (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.OptimizationMode), outside code
 * that no registry serves: tuned for a still image or for video, with the engine's code for each.
 */
public enum OptimizationMode {
    Video(0),
    StillImage(1);

    public final int value;

    OptimizationMode(int value) {
        this.value = value;
    }
}
