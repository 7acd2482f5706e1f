package com.facebook.cameracore.mediapipeline.dataproviders.facetracker.interfaces;

/**
 * Stand-in for the camera effects engine's face tracker settings
 * (com.facebook.cameracore.mediapipeline.dataproviders.facetracker.interfaces.FaceTrackerDataProviderConfig),
 * outside code that no registry serves: whether the face tracker is on (a).
 */
public final class FaceTrackerDataProviderConfig {
    public final boolean a;

    public FaceTrackerDataProviderConfig(boolean enabled) {
        this.a = enabled;
    }
}
