package com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces;

/**
 * Stand-in for the camera effects engine's analytics logger
 * (com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.AnalyticsLogger),
 * outside code that no registry serves: it is told which effect was applied.
 */
public interface AnalyticsLogger {
    void logEffectInfo(String sessionId, String effectId, String effectName, boolean isLocalEffect);
}
