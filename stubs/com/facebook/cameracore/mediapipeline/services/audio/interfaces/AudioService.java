package com.facebook.cameracore.mediapipeline.services.audio.interfaces;

/**
 * Stand-in for the effects engine's audio service
 * (com.facebook.cameracore.mediapipeline.services.audio.interfaces.AudioService), outside code that
 * no registry serves: it is told the folder of the effect's sounds.
 */
public interface AudioService {
    void setCurrentAssetDirectory(String assetDirectory);
}
