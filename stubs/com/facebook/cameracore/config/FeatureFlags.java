package com.facebook.cameracore.config;

/**
 * Stand-in for the camera core's effect switches (com.facebook.cameracore.config.FeatureFlags),
 * outside code that no registry serves: the app answers whether effects load asynchronously.
 */
public interface FeatureFlags {
    boolean isAsyncEffectLoadingEnabled();
}
