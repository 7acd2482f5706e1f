package com.facebook.cameracore.config;

/**
 * Stand-in for the camera core's feature switches (com.facebook.cameracore.config.FeatureFlags),
 * outside code that no registry serves: the owner of the effect controller says whether effects
 * load off the render thread.
 */
public interface FeatureFlags {
    boolean isAsyncEffectLoadingEnabled();
}
