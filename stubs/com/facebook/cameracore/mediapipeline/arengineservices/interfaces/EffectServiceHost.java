package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

import com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.AnalyticsLogger;
import com.facebook.cameracore.mediapipeline.services.audio.interfaces.AudioService;

import java.util.List;

/**
 * Stand-in for the host of the effects engine's services
 * (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceHost), outside code
 * that no registry serves. The native effects engine is not available here; a host gives the
 * services it has (null for one it lacks) and takes the engine's settings.
 */
public interface EffectServiceHost {
    List<ServiceConfiguration> getServiceConfigurations(EffectServiceModules modules);

    AudioService getAudioService();

    FaceTracker getFaceTracker();

    TargetTracker getTargetTracker();

    Object getVideoService();

    AnalyticsLogger getAnalyticsLogger();

    void nativeSetCurrentOptimizationMode(int mode);

    int nativeGetFrameFormat();

    /** The engine's face tracker. */
    interface FaceTracker {
        boolean isFaceTrackerReady();
    }

    /** The engine's target (object) tracker. */
    interface TargetTracker {
        boolean isReady();
    }
}
