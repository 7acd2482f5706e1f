package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

import com.facebook.cameracore.mediapipeline.dataproviders.doodling.interfaces.DoodleDataSource;
import com.facebook.cameracore.mediapipeline.services.captureevent.implementation.CaptureEventServiceImpl;
import com.facebook.cameracore.mediapipeline.services.live.interfaces.LiveStreamingState;

/**
 * Stand-in for the set of service modules an effect asks the engine for
 * (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceModules), outside
 * code that no registry serves. Each module, where present, holds the service the engine made.
 */
public final class EffectServiceModules {
    public Module<CaptureEventServiceImpl> captureEventModule;
    public Module<LiveStreamingState> liveModule;
    public Module<Stoppable> playbackModule;
    public Module<Resettable> interactionModule;
    public Module<Stoppable> streamModule;
    public Module<DoodleDataSource> doodlingModule;

    /** One module: the service it holds, null until the engine makes it. */
    public static final class Module<S> {
        public S service;
    }

    /** A service that plays or streams until stopped. */
    public interface Stoppable {
        void stop();
    }

    /** A service that keeps state until reset. */
    public interface Resettable {
        void reset();
    }
}
