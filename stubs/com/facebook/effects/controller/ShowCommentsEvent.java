package com.facebook.effects.controller;

import com.facebook.cameracore.events.bus.PipelineEventBus;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceHost;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceModules;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceConfiguration;
import com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.AnalyticsLogger;
import com.facebook.cameracore.mediapipeline.services.audio.interfaces.AudioService;

import me.msqrd.sdk.engine.errors.EffectLoadException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native effects engine that the effect controller drives
 * (com.facebook.effects.controller.ShowCommentsEvent), outside code that no registry serves. The
 * native effects engine is not available here: loading an effect fails with "Effects engine not
 * available", no frame is ever drawn by it, and its service host offers no services. It keeps what
 * it is told (size, facing, textures, text inputs, touch setting) so the controller's state stays
 * consistent.
 */
public final class ShowCommentsEvent {
    public final ServiceState serviceState = new ServiceState();
    public Object touchConfig;
    public EffectSession effectSession;
    public int inputTextureId;
    public int inputTextureTarget;
    public int secondaryTextureId;
    public MentionSpan markerLogger;
    public String markerName = "effect_frame";
    private final NativeEngine nativeEngine = new NativeEngine();
    private final EmptyServiceHost serviceHost = new EmptyServiceHost();
    private boolean initialized;

    public NativeEngine getNativeEngine() {
        return nativeEngine;
    }

    public boolean hasServiceHost() {
        return initialized;
    }

    public EffectServiceHost getServiceHost() {
        return serviceHost;
    }

    /** Makes the engine's service host and effect session; the flag asks for a still-image engine. */
    public void initialize(boolean stillImage) {
        initialized = true;
        serviceHost.optimizationMode = stillImage ? 1 : 0;
        effectSession = new EffectSession();
    }

    public void release() {
        if (effectSession != null) {
            effectSession.stopEffect();
        }
        effectSession = null;
        initialized = false;
        serviceState.eventBusBinding.setEventBus(null);
    }

    /** The native part of the engine: it is not available, so no effect loads and no frame is drawn. */
    public static final class NativeEngine {
        public int width;
        public int height;
        public int cameraFacing;
        public Map<String, String> textInputs = Collections.emptyMap();

        public void resize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setEffect(String id, String name, String assetDirectory, List<ServiceConfiguration> configurations) throws EffectLoadException {
            throw new EffectLoadException("Effects engine not available: " + id + " (" + name + ")");
        }

        /** Draws nothing: the caller's frame goes on as it is. */
        public boolean doFrame(int textureId, int textureTarget, int secondaryTextureId, float[] textureMatrix,
                               float[] mvpMatrix, float[] extraMatrix, long timestampUs) {
            return false;
        }

        public void setCameraFacing(int facing) {
            this.cameraFacing = facing;
        }
    }

    /** The engine's services still waiting to be started, and the pipeline bus they post to. */
    public static final class ServiceState {
        public final List<Object> pendingServices = new ArrayList<>();
        public final EventBusBinding eventBusBinding = new EventBusBinding();
    }

    /** Holds the pipeline bus the engine's services listen on, or null. */
    public static final class EventBusBinding {
        public PipelineEventBus eventBus;

        public void setEventBus(PipelineEventBus eventBus) {
            this.eventBus = eventBus;
        }
    }

    /** The running effect's session: its touch setting, until the effect stops. */
    public static final class EffectSession {
        public Object touchConfig;
        public boolean stopped;

        public void setTouchConfig(Object touchConfig) {
            this.touchConfig = touchConfig;
        }

        public void stopEffect() {
            stopped = true;
            touchConfig = null;
        }
    }

    /** A service host without services: the engine is not available. */
    static final class EmptyServiceHost implements EffectServiceHost {
        int optimizationMode;

        @Override
        public List<ServiceConfiguration> getServiceConfigurations(EffectServiceModules modules) {
            return new ArrayList<>();
        }

        @Override
        public AudioService getAudioService() {
            return null;
        }

        @Override
        public FaceTracker getFaceTracker() {
            return null;
        }

        @Override
        public TargetTracker getTargetTracker() {
            return null;
        }

        @Override
        public Object getVideoService() {
            return null;
        }

        @Override
        public AnalyticsLogger getAnalyticsLogger() {
            return null;
        }

        @Override
        public void nativeSetCurrentOptimizationMode(int mode) {
            optimizationMode = mode;
        }

        @Override
        public int nativeGetFrameFormat() {
            return 0;
        }
    }
}
