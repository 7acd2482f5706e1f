package com.facebook.cameracore.mediapipeline.render;

import android.graphics.RectF;
import android.os.HandlerThread;
import android.util.Pair;

import com.bririnix.camera.pipeline.VideoInput;
import com.facebook.cameracore.listeners.CvListener;
import com.facebook.cameracore.session.CameraCoreConfig;
import com.facebook.cameracore.session.CaptureStage;
import com.facebook.cameracore.session.SessionLogger;
import com.facebook.gl.GlContext;
import com.facebook.gl.GlEnvironment;
import com.facebook.gl.GlWindowSurface;
import com.facebook.videocodec.effects.common.model.Effect;
import com.facebook.videocodec.effects.common.renderer.EffectsResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the camera core's render manager (com.facebook.cameracore.mediapipeline.render.RenderManager),
 * outside code that no registry serves. The render thread (RenderThreadHandler) drives it on its
 * own thread. No renderer is rebuilt here: it keeps the renderer's state (outputs and their GL
 * windows, input renderers, requests, effects, rotation, lifecycle) the way the render thread reads
 * and changes it, and a frame "drawn" for an input is handed to each enabled output bound to a
 * window (onFrameDrawn) without GL drawing.
 */
public final class RenderManager {
    public final RenderStateTracker stateTracker;
    public final GlEnvironment eglManager;
    public final EffectsResources effectsResources;
    public final Features features;
    public final LifecycleTracker lifecycle = new LifecycleTracker();
    public final ShowCommentsEvent outputs = new ShowCommentsEvent();
    public final Map<VideoInput, InputRenderer> inputRenderers = new HashMap<>();
    public final List<RenderRequest> requests = new ArrayList<>();
    public final List<RenderRequest> timedRequests = new ArrayList<>();
    public final RenderRequest mainRequest = new RenderRequest();
    public final EffectsManager effectsManager = new EffectsManager();
    public final SessionLogger.SessionInfo sessionInfo = new SessionLogger.SessionInfo();
    public final RenderThreadHandler inputListener;
    public InputRenderer currentInputRenderer;
    public RenderController renderController;
    public GlEnvironment glResources;
    public CpuFrameRenderer cpuFrameRenderer;
    public HandlerThread workerThread;
    public Pair<GlSurface, GlWindowSurface> offscreenSurface;
    public OutputSurface previousOutput;
    public RectF pendingCropRect;
    public int outputFormat;
    public int rotation;
    public int pendingRotation;
    public boolean rotationChangePending;
    public boolean recoverFromBadAlloc = true;
    public boolean pausing;
    public boolean renderEnabled = true;
    public CaptureStage captureStage = CaptureStage.PRECAPTURE;
    private RenderListener renderListener;

    public RenderManager(RenderStateTracker stateTracker, GlEnvironment eglManager, EffectsResources effectsResources,
                         CameraCoreConfig config, int outputFormat, String sessionName, MessageParser messageParser,
                         RenderThreadHandler inputListener, RenderThreadHandler frameListener, RenderThreadHandler errorListener,
                         Object extraListener, CvListener cvListener, IconDrawables drawables, RenderThreadHandler outputListener) {
        this.stateTracker = stateTracker;
        this.eglManager = eglManager;
        this.effectsResources = effectsResources;
        this.features = new Features(config);
        this.outputFormat = outputFormat;
        this.inputListener = inputListener;
        requests.add(mainRequest);
    }

    /** True once GL is up (initializeGl ran) and until the renderer pauses. */
    public boolean isInitialized() {
        return glResources != null;
    }

    /** Brings GL up on the render thread: the context is shared with the tracked state, effects and controller. */
    public static void initializeGl(RenderManager renderManager) {
        renderManager.glResources = renderManager.eglManager;
        renderManager.stateTracker.glContext = renderManager.eglManager.eglCore;
        renderManager.effectsManager.initialize(renderManager.stateTracker.glContext);
        if (renderManager.renderController != null) {
            renderManager.renderController.initialize(renderManager.glResources);
        }
    }

    /** Releases every GL window and what was made on the context; outputs stay registered. */
    public void pause() {
        pausing = true;
        lifecycle.state = LifecycleState.PAUSED;
        for (OutputSurface output : new ArrayList<>(outputs.surfaces.keySet())) {
            releaseOutput(this, output);
        }
        releaseOffscreenSurface(this);
        effectsManager.release();
        stateTracker.initialized = false;
        glResources = null;
    }

    /** Leaves the paused state; GL comes up again with the next output surface. */
    public void resume() {
        pausing = false;
        if (lifecycle.state == LifecycleState.PAUSED) {
            lifecycle.state = LifecycleState.NOT_STARTED;
        }
    }

    /** Hands every input renderer the effect inputs now tracked. */
    public void refreshInputs() {
        List<RenderInput> inputs = stateTracker.getInputs();
        for (InputRenderer inputRenderer : inputRenderers.values()) {
            inputRenderer.effectInputs.clear();
            inputRenderer.effectInputs.addAll(inputs);
        }
    }

    public void applyInputTransform(InputRenderer inputRenderer) {
        if (inputRenderer != null) {
            inputRenderer.rotation = rotation;
            inputRenderer.updateRotation();
        }
    }

    public void addOutputs(List<OutputSurface> added) {
        registerOutputs(added);
        onOutputsChanged(this);
    }

    public void removeOutputs(List<OutputSurface> removed) {
        for (OutputSurface output : removed) {
            releaseOutput(this, output);
            outputs.surfaces.remove(output);
        }
        onOutputsChanged(this);
    }

    /** Registers outputs; each gets a GL window when its Surface is created (message 10). */
    public void registerOutputs(List<OutputSurface> added) {
        for (OutputSurface output : added) {
            if (!outputs.surfaces.containsKey(output)) {
                outputs.surfaces.put(output, null);
            }
        }
    }

    /** Drops the outputs that no remaining request draws to. */
    public void unregisterOutputs(List<OutputSurface> removed) {
        List<OutputSurface> unused = new ArrayList<>();
        for (OutputSurface output : removed) {
            boolean used = false;
            for (RenderRequest request : requests) {
                used |= request.surfaces.contains(output);
            }
            for (RenderRequest request : timedRequests) {
                used |= request.surfaces.contains(output);
            }
            if (!used) {
                unused.add(output);
            }
        }
        removeOutputs(unused);
    }

    /** Outputs bound to a window wait in each input renderer until it has seen a window made. */
    public static void onOutputsChanged(RenderManager renderManager) {
        for (InputRenderer inputRenderer : renderManager.inputRenderers.values()) {
            for (Map.Entry<OutputSurface, SurfaceBinding> entry : renderManager.outputs.surfaces.entrySet()) {
                if (entry.getValue() != null && !inputRenderer.outputs.contains(entry.getKey())) {
                    inputRenderer.pendingOutputs.add(entry.getKey());
                }
            }
        }
    }

    public void onOutputSurfaceDestroyed(OutputSurface output) {
        releaseOutput(this, output);
        if (previousOutput == null) {
            previousOutput = output;
        }
    }

    /** Releases the output's GL window; the output stays registered without one. */
    public static void releaseOutput(RenderManager renderManager, OutputSurface output) {
        SurfaceBinding binding = renderManager.outputs.surfaces.get(output);
        if (binding != null) {
            binding.windowSurface.release();
            renderManager.outputs.surfaces.put(output, null);
        }
        for (InputRenderer inputRenderer : renderManager.inputRenderers.values()) {
            inputRenderer.outputs.remove(output);
            inputRenderer.pendingOutputs.remove(output);
        }
    }

    public static void releaseOffscreenSurface(RenderManager renderManager) {
        if (renderManager.offscreenSurface != null) {
            renderManager.offscreenSurface.second.release();
            renderManager.offscreenSurface.first.release();
            renderManager.offscreenSurface = null;
        }
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public void setRenderController(RenderController controller) {
        if (renderController != null) {
            renderController.release();
        }
        renderController = controller;
        if (currentInputRenderer != null) {
            currentInputRenderer.renderController = controller;
            controller.attach(currentInputRenderer);
        }
        if (isInitialized()) {
            controller.initialize(glResources);
        }
    }

    public void setCaptureStage(OutputSurface output, CaptureStage stage) {
        this.captureStage = stage;
    }

    /**
     * Hands the input's frame to each enabled output it draws to, after applying a pending
     * rotation; nothing is drawn while paused, before GL is up or with rendering turned off.
     */
    public void renderFrame(VideoInput videoInput) {
        InputRenderer inputRenderer = inputRenderers.get(videoInput);
        if (!renderEnabled || !isInitialized() || lifecycle.state != LifecycleState.RUNNING || inputRenderer == null) {
            return;
        }
        if (rotationChangePending) {
            rotation = pendingRotation;
            rotationChangePending = false;
            applyInputTransform(inputRenderer);
        }
        inputRenderer.onOutputSurfaceCreated();
        for (OutputSurface output : inputRenderer.outputs) {
            SurfaceBinding binding = outputs.surfaces.get(output);
            if (binding != null && output.isEnabled()) {
                binding.windowSurface.makeCurrent();
                output.onFrameDrawn();
            }
        }
    }

    /** The renderer's switches, read from the session settings. */
    public static final class Features {
        public final CameraCoreConfig flags;

        Features(CameraCoreConfig flags) {
            this.flags = flags;
        }
    }

    /** The effects applied to every input, set up on the GL context while it is up. */
    public static final class EffectsManager {
        public final List<Effect> effects = new ArrayList<>();
        private GlContext glContext;

        public void setEffects(List<Effect> newEffects) {
            effects.clear();
            if (newEffects != null) {
                effects.addAll(newEffects);
            }
        }

        public void initialize(GlContext context) {
            this.glContext = context;
        }

        public void release() {
            glContext = null;
        }
    }
}
