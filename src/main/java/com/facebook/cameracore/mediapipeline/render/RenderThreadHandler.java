/*
 * Runs the rendering work of a camera session on one HandlerThread. Callers post numbered messages
 * through postMessage, and handleMessage acts on each code by changing state on a RenderManager,
 * which holds the EGL setup, the bound output surfaces, the input renderers per VideoInput and the
 * queued render requests. RenderHandler is bound to the render thread's looper, so posted messages
 * are queued there and handled one at a time in arrival order, and the cases touch RenderManager
 * fields without locks. GL is set up lazily when the first output surface is bound. The release
 * case tears everything down and quits the thread, so messages posted after it are not handled.
 */
package com.facebook.cameracore.mediapipeline.render;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;
import android.view.Surface;

import com.facebook.cameracore.common.frames.CpuFrame;
import com.facebook.cameracore.common.util.SizeFormatter;
import com.facebook.cameracore.input.source.FrameSource;
import com.facebook.cameracore.listeners.CvListener;
import com.facebook.cameracore.session.CameraCoreConfig;
import com.facebook.cameracore.session.CaptureStage;
import com.facebook.cameracore.session.SessionLogger;
import com.facebook.effects.inputs.FeedTextLayouts;
import com.facebook.gl.GlContext;
import com.facebook.gl.GlEnvironment;
import com.facebook.gl.GlProgram;
import com.facebook.gl.GlTexture;
import com.facebook.video.gl.common.GlUtil;
import com.facebook.gl.GlWindowSurface;
import com.facebook.gl.egl.EglException;
import com.facebook.videocodec.effects.common.model.Effect;
import com.facebook.videocodec.effects.common.model.EffectInputType;
import com.facebook.videocodec.effects.common.renderer.EffectsResources;
import com.facebook.videocodec.effects.common.renderer.YuvCopyRenderer;
import com.bririnix.android.R;
import com.bririnix.camera.pipeline.VideoInput;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.common.util.base.Throwables;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@TargetApi(value=15)
public final class RenderThreadHandler {
    private final CameraCoreConfig mCameraConfig;
    /**
     * The constructor starts this thread, and the release case quits it.
     */
    public final HandlerThread mRenderThread;
    /**
     * Holds every piece of state the message cases read and change. It receives this handler in
     * several callback roles.
     */
    public final RenderManager mRenderManager;
    public final RenderHandler mRenderHandler;
    final FrameSource mFrameSource;

    /**
     * The RenderManager is built before the thread starts. The thread is then started so that
     * getLooper returns its looper, blocking until the looper is prepared, and the handler is
     * bound to it.
     */
    public RenderThreadHandler(FrameSource frameSource, HandlerThread handlerThread, RenderStateTracker renderStateTracker, GlEnvironment mWeakHandler, EffectsResources effectsConfig, CameraCoreConfig cameraConfig, int outputFormat, String sessionName, CvListener fCvListener, IconDrawables drawables) {
        this.mFrameSource = frameSource;
        this.mCameraConfig = cameraConfig;
        this.mRenderManager = new RenderManager(renderStateTracker, mWeakHandler, effectsConfig, cameraConfig, outputFormat, sessionName, new MessageParser(this, fCvListener), this, this, this, null, fCvListener, drawables, this);
        this.mRenderThread = handlerThread;
        this.mRenderThread.start();
        this.mRenderHandler = new RenderHandler(this, this.mRenderThread.getLooper());
    }

    /**
     * A null payload uses the obtainMessage overload without an object, so message.obj stays null.
     * Otherwise the payload becomes obj. Either way the message is queued behind earlier posts and
     * handled later on the render thread.
     */
    public final void postMessage(int what, Object payload) {
        if (payload == null) {
            this.mRenderHandler.sendMessage(this.mRenderHandler.obtainMessage(what));
            return;
        }
        this.mRenderHandler.sendMessage(this.mRenderHandler.obtainMessage(what, payload));
    }

    /**
     * Dispatches on message.what, and each case casts message.obj to the type its code expects. A
     * sender must therefore pair each code with the matching payload, for example a Pair of
     * OutputSurface and Surface for 10, or an Object[] of texture and VideoInput for 1. A code
     * with no case reaches the RuntimeException at the end.
     */
    final void handleMessage(Message message) {
        switch (message.what) {
            // Re-arms the single bad-alloc retry used by case 10 and clears pausing before
            // resuming. After this, one more EGL bad-alloc during surface creation can be retried.
            case 6: {
                RenderManager renderManager2 = this.mRenderManager;
                renderManager2.recoverFromBadAlloc = true;
                renderManager2.pausing = false;
                renderManager2.resume();
                return;
            }
            case 5: {
                this.mRenderManager.pause();
                return;
            }
            // Binds a newly available platform Surface to a registered OutputSurface, and sets up
            // GL first if it is not yet set up.
            case 10: {
                RenderManager renderManager3 = this.mRenderManager;
                Pair pair = (Pair)message.obj;
                OutputSurface outputSurface = (OutputSurface)pair.first;
                Surface surface = (Surface)pair.second;
                try {
                    // The message is ignored while the lifecycle is PAUSED, when the Surface is no
                    // longer valid, or when the OutputSurface was never registered in outputs.
                    if (renderManager3.lifecycle.state == LifecycleState.PAUSED || !surface.isValid() || !renderManager3.outputs.surfaces.containsKey(outputSurface)) {
                        return;
                    }
                    // With surface validation on, an OutputSurface that is already bound to the
                    // very same Surface object returns early. A repeated create message therefore
                    // does not make a second window surface.
                    if (renderManager3.features.flags.validateSurfaces()) {
                        SurfaceBinding binding = renderManager3.outputs.surfaces.get(outputSurface);
                        if (binding != null) {
                            if (binding.surface == surface) {
                                return;
                            }
                            new RuntimeException("VideoOutput object providing a different Surface!");
                        }
                    }
                    // Remembers whether GL existed before this message. The first bound surface
                    // both triggers initializeGl and runs the one-time completion block below.
                    boolean wasInitialized = renderManager3.isInitialized();
                    if (!wasInitialized) {
                        RenderManager.initializeGl(renderManager3);
                    }
                    // The window surface is made current before any further GL work, so the
                    // initialization calls below run against this surface.
                    GlWindowSurface windowSurface = renderManager3.eglManager.eglCore.createWindowSurface(surface);
                    windowSurface.makeCurrent();
                    renderManager3.outputs.put(outputSurface, new SurfaceBinding(windowSurface, surface));
                    // The current renderer hears about the new output only once the manager
                    // reports itself initialized.
                    if (renderManager3.isInitialized() && renderManager3.currentInputRenderer != null) {
                        renderManager3.currentInputRenderer.onOutputSurfaceCreated();
                    }
                    // One-time completion: the lifecycle moves to RUNNING, and the shared GL
                    // context is handed to the tracked effect inputs, the effects resources and
                    // every input renderer. The current renderer's transform is applied
                    // afterwards.
                    if (!wasInitialized) {
                        LifecycleTracker lifecycle = renderManager3.lifecycle;
                        Assertions.checkState(lifecycle.state != LifecycleState.PAUSED, "Initialized from paused state");
                        lifecycle.state = LifecycleState.RUNNING;
                        RenderStateTracker renderStateTracker = renderManager3.stateTracker;
                        renderStateTracker.initialized = true;
                        // Inputs that were registered before GL existed receive the now available
                        // context here.
                        for (RenderInput renderInput : renderStateTracker.inputs.keySet()) {
                            GlContext glContext = renderStateTracker.glContext;
                            renderInput.effectInput.initialize(glContext);
                        }
                        renderManager3.effectsResources.glContext = renderManager3.stateTracker.glContext;
                        // refreshInputs follows each renderer's initialize, so it runs once per
                        // renderer.
                        for (InputRenderer inputRenderer : renderManager3.inputRenderers.values()) {
                            inputRenderer.initialize(renderManager3.glResources, renderManager3.outputFormat, renderManager3.rotation);
                            renderManager3.refreshInputs();
                        }
                        if (renderManager3.currentInputRenderer != null) {
                            // setInputSize takes height first, then width.
                            renderManager3.stateTracker.setInputSize(renderManager3.currentInputRenderer.videoInput.height, renderManager3.currentInputRenderer.videoInput.width);
                        }
                        renderManager3.applyInputTransform(renderManager3.currentInputRenderer);
                        GlUtil.checkGlError("RenderManager::completeInitialization");
                        // With the offscreen flag set, an extra GlSurface gets its own window
                        // surface. The two are kept together as a pair in offscreenSurface.
                        if (renderManager3.features.flags.useOffscreenSurface()) {
                            GlSurface glSurface = new GlSurface();
                            Surface offscreen = glSurface.getSurface();
                            GlWindowSurface offscreenWindowSurface = renderManager3.eglManager.eglCore.createWindowSurface(offscreen);
                            renderManager3.offscreenSurface = new Pair<>(glSurface, offscreenWindowSurface);
                        }
                    }
                    // A different earlier output is removed only after the new one has been bound.
                    // For example, switching from output A to B binds B first and then removes A.
                    if (renderManager3.previousOutput != null && renderManager3.previousOutput != outputSurface) {
                        List<OutputSurface> removedOutputs = new ArrayList<>(1);
                        removedOutputs.add(renderManager3.previousOutput);
                        renderManager3.removeOutputs(removedOutputs);
                        renderManager3.previousOutput = null;
                    }
                    // Every successful path past the early returns ends by notifying that outputs
                    // changed.
                    RenderManager.onOutputsChanged(renderManager3);
                    GlUtil.checkGlError("RenderManager::handleOutputSurfaceCreated");
                    return;
                }
                catch (EglException eglException) {
                    new StringBuilder("RenderManager::outputSurfaceCreated failed for ").append(outputSurface.getName());
                    // 12291 is EGL_BAD_ALLOC: tear down and rebuild once before giving up
                    if (eglException.errorCode != 12291 || !renderManager3.recoverFromBadAlloc) {
                        throw Throwables.propagate(eglException);
                    }
                    // The flag is cleared before the retry, so a second bad-alloc before case 6
                    // re-arms it is rethrown instead of looping. This message does not bind the
                    // surface itself after pause and resume.
                    renderManager3.recoverFromBadAlloc = false;
                    renderManager3.pause();
                    renderManager3.resume();
                    return;
                }
            }
            case 11: {
                this.mRenderManager.onOutputSurfaceDestroyed((OutputSurface)message.obj);
                return;
            }
            case 12: {
                this.mRenderManager.setRenderListener((RenderListener)message.obj);
                return;
            }
            // Detaches an output from both the active and the pending lists of every input
            // renderer. The surface itself is not released here.
            case 18: {
                RenderManager renderManager = this.mRenderManager;
                OutputSurface outputSurface = (OutputSurface)message.obj;
                for (InputRenderer inputRenderer : renderManager.inputRenderers.values()) {
                    inputRenderer.outputs.remove(outputSurface);
                    inputRenderer.pendingOutputs.remove(outputSurface);
                }
                return;
            }
            // Clears a known input's renderer outputs and pending outputs, then resets it. The
            // input size is refreshed only when that renderer is the current one.
            case 20: {
                RenderManager renderManager = this.mRenderManager;
                VideoInput videoInput = (VideoInput)message.obj;
                if (renderManager.inputRenderers.containsKey(videoInput)) {
                    renderManager.inputRenderers.get(videoInput).outputs.clear();
                    renderManager.inputRenderers.get(videoInput).pendingOutputs.clear();
                    renderManager.inputRenderers.get(videoInput).reset();
                }
                if (renderManager.currentInputRenderer != null && renderManager.inputRenderers.get(videoInput) == renderManager.currentInputRenderer) {
                    renderManager.stateTracker.setInputSize(renderManager.currentInputRenderer.videoInput.height, renderManager.currentInputRenderer.videoInput.width);
                }
                // For an input with no renderer, applyInputTransform receives null.
                renderManager.applyInputTransform(renderManager.inputRenderers.get(videoInput));
                return;
            }
            // A crop that arrives while there is no current renderer is parked in pendingCropRect
            // and applied by case 7 when the next renderer is created. Only the latest such crop
            // is kept.
            case 29: {
                RenderManager renderManager4 = this.mRenderManager;
                RectF rectF = (RectF)message.obj;
                if (renderManager4.currentInputRenderer != null) {
                    renderManager4.currentInputRenderer.setCropRect(rectF);
                    renderManager4.applyInputTransform(renderManager4.currentInputRenderer);
                    return;
                }
                renderManager4.pendingCropRect = rectF;
                return;
            }
            // Commits the rotation staged by case 24 and clears the pending flag. If a current
            // renderer exists, the new rotation is pushed into it.
            case 25: {
                RenderManager renderManager = this.mRenderManager;
                renderManager.rotation = renderManager.pendingRotation;
                renderManager.rotationChangePending = false;
                if (renderManager.currentInputRenderer != null) {
                    InputRenderer inputRenderer = renderManager.currentInputRenderer;
                    inputRenderer.rotation = renderManager.rotation;
                    inputRenderer.updateRotation();
                    for (Object outputSurface : renderManager.outputs.surfaces.keySet()) {
                    }
                }
                return;
            }
            // Stages only a rotation that differs from the current one. With rotation 90, a
            // request for 90 leaves nothing pending, while a request for 180 sets pendingRotation
            // to 180 and flags it until case 25 commits it.
            case 24: {
                RenderManager renderManager = this.mRenderManager;
                int rotation = (Integer)message.obj;
                if (renderManager.rotation == rotation) return;
                renderManager.pendingRotation = rotation;
                renderManager.rotationChangePending = true;
                return;
            }
            // Replaces the main video input. Queued code 3 and code 4 messages are dropped first,
            // so no controller change or frame render queued for the old input runs after the
            // swap.
            case 7: {
                this.mRenderHandler.removeMessages(3);
                this.mRenderHandler.removeMessages(4);
                VideoInput videoInput = (VideoInput)message.obj;
                RenderManager renderManager = this.mRenderManager;
                InputCallback inputCallback = new InputCallback(this, videoInput);
                // The old current renderer is removed from the map and released before a new one
                // is built. A null videoInput therefore just clears the main input.
                if (renderManager.currentInputRenderer != null) {
                    renderManager.inputRenderers.remove(renderManager.currentInputRenderer.videoInput);
                    renderManager.currentInputRenderer.release();
                    renderManager.currentInputRenderer = null;
                }
                if (videoInput != null) {
                    // The new renderer shares the manager's effects manager and controller,
                    // attaches itself to that controller, and becomes mainRequest's video input.
                    renderManager.currentInputRenderer = new InputRenderer(videoInput, renderManager.effectsManager, inputCallback, renderManager.inputListener);
                    renderManager.inputRenderers.put(videoInput, renderManager.currentInputRenderer);
                    InputRenderer inputRenderer = renderManager.currentInputRenderer;
                    inputRenderer.renderController = renderManager.renderController;
                    inputRenderer.renderController.attach(inputRenderer);
                    renderManager.mainRequest.videoInput = videoInput;
                    if (renderManager.pendingCropRect != null) {
                        renderManager.currentInputRenderer.setCropRect(renderManager.pendingCropRect);
                        renderManager.pendingCropRect = null;
                    }
                    // GL setup happens here only when GL already exists. Otherwise the first-time
                    // path of case 10 initializes this renderer.
                    if (renderManager.isInitialized()) {
                        renderManager.currentInputRenderer.initialize(renderManager.glResources, renderManager.outputFormat, renderManager.rotation);
                        renderManager.refreshInputs();
                        renderManager.stateTracker.setInputSize(renderManager.currentInputRenderer.getInputHeight(), renderManager.currentInputRenderer.getInputWidth());
                    }
                }
                // Both session-info fields fall back to null when the input is cleared.
                renderManager.sessionInfo.videoInputInfo.inputName = videoInput != null ? "IgCameraVideoInput" : null;
                renderManager.sessionInfo.videoInputInfo.inputSize = videoInput != null ? SizeFormatter.format(videoInput.height, videoInput.width) : null;
                return;
            }
            case 4: {
                this.mRenderManager.renderFrame((VideoInput)message.obj);
                return;
            }
            case 9: {
                this.mRenderManager.removeOutputs((List)message.obj);
                return;
            }
            // Releasing effects before the swap and initializing them after both happen only when
            // GL exists. Without GL, only setEffects runs.
            case 26: {
                RenderManager renderManager = this.mRenderManager;
                List effects = (List)message.obj;
                boolean initialized = renderManager.isInitialized();
                if (initialized) {
                    renderManager.effectsManager.release();
                }
                renderManager.effectsManager.setEffects(effects);
                if (initialized) {
                    renderManager.effectsManager.initialize(renderManager.stateTracker.glContext);
                }
                return;
            }
            case 8: {
                this.mRenderManager.addOutputs((List)message.obj);
                return;
            }
            // Replaces mainRequest's inputs. The new inputs are added to the tracker before the
            // old ones are removed, and then mainRequest's list is cleared and refilled.
            case 15: {
                RenderManager renderManager = this.mRenderManager;
                List<RenderInput> inputs = (List<RenderInput>)message.obj;
                renderManager.stateTracker.addInputs(inputs);
                renderManager.stateTracker.removeInputs(renderManager.mainRequest.inputs);
                RenderRequest mainRequest = renderManager.mainRequest;
                mainRequest.inputs.clear();
                // A null list leaves mainRequest with no inputs.
                if (inputs != null) {
                    mainRequest.inputs.addAll(inputs);
                }
                // For each effect, collects the inputs whose effect input is a FeedTextLayouts and
                // whose supported types contain that effect's input type. Any other input is never
                // collected.
                for (Effect effect : renderManager.effectsManager.effects) {
                    ArrayList<FeedTextLayouts> arrayList = new ArrayList<FeedTextLayouts>();
                    for (RenderInput renderInput : inputs != null ? inputs : new ArrayList<RenderInput>()) {
                        EffectInputType inputType = effect.getInputType();
                        boolean supported;
                        if (renderInput.effectInput instanceof FeedTextLayouts) {
                            supported = FeedTextLayouts.SUPPORTED_INPUT_TYPES.contains(inputType);
                        } else {
                            supported = false;
                        }
                        if (supported) {
                            arrayList.add(renderInput.effectInput instanceof FeedTextLayouts ? (FeedTextLayouts)renderInput.effectInput : null);
                        }
                    }
                }
                // Logs the tracker's full input set, which includes inputs added by render
                // requests.
                SessionLogger.logInputs(renderManager.sessionInfo, renderManager.stateTracker.getInputs());
                return;
            }
            // Full teardown. The input renderers go first, then the worker thread, effects
            // resources, tracker and effects, then each output surface and the offscreen surface,
            // and the EGL manager last. After that the capture stage is reset and the thread
            // quits.
            case 14: {
                RenderManager renderManager = this.mRenderManager;
                if (renderManager.currentInputRenderer != null) {
                    renderManager.currentInputRenderer.release();
                }
                // The current renderer is also in inputRenderers, so it is skipped here to avoid
                // releasing it a second time.
                for (InputRenderer inputRenderer : renderManager.inputRenderers.values()) {
                    if (inputRenderer != renderManager.currentInputRenderer) {
                        inputRenderer.release();
                    }
                }
                if (renderManager.workerThread != null) {
                    renderManager.workerThread.quit();
                }
                EffectsResources effectsResources = renderManager.effectsResources;
                effectsResources.glContext = null;
                effectsResources.release();
                renderManager.stateTracker.release();
                renderManager.effectsManager.release();
                ShowCommentsEvent outputs = renderManager.outputs;
                Iterator surfaceIterator = outputs.surfaces.keySet().iterator();
                Iterator outputIterator = new ShowLikesEvent(outputs, surfaceIterator);
                // Each output is released before it is removed through the iterator.
                while (outputIterator.hasNext()) {
                    RenderManager.releaseOutput(renderManager, (OutputSurface)outputIterator.next());
                    outputIterator.remove();
                }
                RenderManager.releaseOffscreenSurface(renderManager);
                renderManager.eglManager.release();
                renderManager.setCaptureStage(null, CaptureStage.PRECAPTURE);
                // Quitting the looper stops handling of any message still queued or posted later.
                this.mRenderThread.quit();
                return;
            }
            case 27: {
                this.mRenderManager.renderEnabled = (Boolean)message.obj;
                return;
            }
            // Swaps the main render controller. The old controller is released first, the current
            // renderer is re-attached to the new one, and the new one is initialized now only when
            // GL exists.
            case 19: {
                RenderManager renderManager = this.mRenderManager;
                RenderController renderController = (RenderController)message.obj;
                renderManager.renderController.release();
                renderManager.renderController = renderController;
                if (renderManager.currentInputRenderer != null) {
                    InputRenderer inputRenderer = renderManager.currentInputRenderer;
                    inputRenderer.renderController = renderController;
                    inputRenderer.renderController.attach(inputRenderer);
                }
                if (renderManager.isInitialized()) {
                    renderManager.renderController.initialize(renderManager.glResources);
                }
                return;
            }
            case 3: {
                this.mRenderManager.setRenderController((RenderController)message.obj);
                return;
            }
            // Replaces a renderer's input texture only when it is a different object, so sending
            // the same texture again does nothing. Unknown inputs are ignored.
            case 1: {
                Object[] objectArray = (Object[])message.obj;
                RenderManager renderManager = this.mRenderManager;
                GlTexture texture = (GlTexture)objectArray[0];
                VideoInput videoInput = (VideoInput)objectArray[1];
                if (renderManager.inputRenderers.containsKey(videoInput)) {
                    InputRenderer inputRenderer = renderManager.inputRenderers.get(videoInput);
                    if (texture != inputRenderer.inputTexture) {
                        inputRenderer.setInputTexture(texture);
                    }
                }
                return;
            }
            // Registers a standalone request. Its surfaces and inputs join the manager, and the
            // timestamp picks the queue: Long.MAX_VALUE goes to requests, and any other value goes
            // to timedRequests.
            case 21: {
                RenderRequest renderRequest = (RenderRequest)message.obj;
                InputCallback inputCallback = null;
                if (renderRequest.videoInput != null) {
                    inputCallback = new InputCallback(this, renderRequest.videoInput);
                }
                RenderManager renderManager = this.mRenderManager;
                renderManager.registerOutputs(renderRequest.surfaces);
                renderManager.stateTracker.addInputs(renderRequest.inputs);
                boolean timed = renderRequest.timestampNs != Long.MAX_VALUE;
                if (timed) {
                    renderManager.timedRequests.add(renderRequest);
                } else {
                    renderManager.requests.add(renderRequest);
                }
                // A request with a VideoInput gets its own InputRenderer attached to the request's
                // controller, so that controller must be non-null. The renderer is initialized now
                // only when GL exists.
                if (renderRequest.videoInput != null) {
                    InputRenderer inputRenderer = new InputRenderer(renderRequest.videoInput, renderManager.effectsManager, inputCallback, renderManager.inputListener);
                    inputRenderer.renderController = renderRequest.renderController;
                    inputRenderer.renderController.attach(inputRenderer);
                    renderManager.inputRenderers.put(renderRequest.videoInput, inputRenderer);
                    if (renderManager.isInitialized()) {
                        inputRenderer.initialize(renderManager.glResources, renderManager.outputFormat, renderManager.rotation);
                    }
                }
                return;
            }
            // Undoes case 21. The same timestamp test picks the queue, and cleanup runs only if
            // the request was actually removed from it, so a second removal of the same request
            // does nothing.
            case 22: {
                RenderManager renderManager = this.mRenderManager;
                RenderRequest renderRequest = (RenderRequest)message.obj;
                boolean found = renderRequest.timestampNs != Long.MAX_VALUE;
                found = found ? renderManager.timedRequests.remove(renderRequest) : renderManager.requests.remove(renderRequest);
                if (found) {
                    renderManager.unregisterOutputs(renderRequest.surfaces);
                    renderManager.stateTracker.removeInputs(renderRequest.inputs);
                    InputRenderer inputRenderer = renderManager.inputRenderers.remove(renderRequest.videoInput);
                    if (inputRenderer != null) {
                        inputRenderer.release();
                    }
                }
                return;
            }
            // Uploads a CPU frame, converts it into the converter's framebuffer, and then renders
            // the input. It acts only when GL exists and the input has a renderer. Otherwise the
            // frame is dropped and onRendered is not run.
            case 28: {
                Object[] objectArray = (Object[])message.obj;
                RenderManager renderManager = this.mRenderManager;
                VideoInput videoInput = (VideoInput)objectArray[0];
                CpuFrame cpuFrame = (CpuFrame)objectArray[1];
                Runnable onRendered = (Runnable)objectArray[2];
                if (renderManager.isInitialized() && renderManager.inputRenderers.get(videoInput) != null) {
                    Assertions.checkArgument(renderManager.cpuFrameRenderer != null, "CpuFrameRenderer cannot be null when trying to render CPU frames.");
                    CpuFrameRenderer uploader = renderManager.cpuFrameRenderer;
                    // cpuFrame.data holds ySize bytes of luma followed by uvSize bytes of chroma.
                    // Each buffer is rewound to 0 after its put, so the upload reads from the
                    // start.
                    uploader.yBuffer.put(cpuFrame.data, 0, uploader.ySize);
                    ((Buffer)uploader.yBuffer).position(0);
                    uploader.uvBuffer.put(cpuFrame.data, uploader.ySize, uploader.uvSize);
                    ((Buffer)uploader.uvBuffer).position(0);
                    GLES20.glBindTexture(3553, uploader.yTexture.id);
                    // The luma texture spans the full width and height, while the chroma texture
                    // uses half of each dimension rounded up. For example, a 1281×721 input gives
                    // a 641×361 chroma texture.
                    GLES20.glTexImage2D(3553, 0, 6409, videoInput.width, videoInput.height, 0, 6409, 5121, uploader.yBuffer);
                    GLES20.glBindTexture(3553, uploader.uvTexture.id);
                    GLES20.glTexImage2D(3553, 0, 6410, (videoInput.width + 1) / 2, (videoInput.height + 1) / 2, 0, 6410, 5121, uploader.uvBuffer);
                    GlUtil.checkGlError("RenderThreadManager::prepareYUVTextures");
                    // Stops at the first request that reports a ready input
                    for (int i = 0; i < renderManager.requests.size() && !renderManager.requests.get(i).hasReadyInput(); i++) {
                    }
                    CpuFrameRenderer converter = renderManager.cpuFrameRenderer;
                    // The copy draws into the converter's framebuffer, with a viewport matching
                    // that framebuffer's size.
                    GLES20.glBindFramebuffer(36160, converter.framebuffer.framebufferId);
                    GLES20.glViewport(0, 0, converter.framebuffer.width, converter.framebuffer.height);
                    YuvCopyRenderer copyRenderer = converter.copyRenderer;
                    GlTexture yTexture = converter.yTexture;
                    GlTexture uvTexture = converter.uvTexture;
                    // All three transform uniforms come from the same transformMatrix. A null
                    // matrix falls back to the renderer's identity matrix.
                    float[] surfaceMatrix = converter.transformMatrix;
                    float[] videoMatrix = converter.transformMatrix;
                    float[] sceneMatrix = converter.transformMatrix;
                    GLES20.glDisable(3042);
                    GLES20.glDisable(2929);
                    GLES20.glDisable(2884);
                    Assertions.checkState(copyRenderer.programFactory != null, "Called without a program factory");
                    // The program is built on first use from the copy vertex shader and the NV21
                    // fragment shader, and is then reused.
                    if (copyRenderer.program == null) {
                        copyRenderer.program = copyRenderer.programFactory.createProgram(R.raw.copy_vs, R.raw.copy_nv21_fs, false);
                    }
                    GlProgram program = copyRenderer.program.use();
                    float[] surfaceTransform = surfaceMatrix == null ? copyRenderer.identityMatrix : surfaceMatrix;
                    GLES20.glUniformMatrix4fv(program.getUniformLocation("uSurfaceTransformMatrix"), 1, false, surfaceTransform, 0);
                    float[] videoTransform = videoMatrix == null ? copyRenderer.identityMatrix : videoMatrix;
                    GLES20.glUniformMatrix4fv(program.getUniformLocation("uVideoTransformMatrix"), 1, false, videoTransform, 0);
                    float[] sceneTransform = sceneMatrix == null ? copyRenderer.identityMatrix : sceneMatrix;
                    GLES20.glUniformMatrix4fv(program.getUniformLocation("uSceneTransformMatrix"), 1, false, sceneTransform, 0);
                    program.setTexture("y_texture", yTexture);
                    program.setTexture("uv_texture", uvTexture);
                    program.draw(copyRenderer.quad);
                    GlUtil.checkGlError("copyRenderer::onDrawFrame");
                    // Unbinds the framebuffer and texture, so renderFrame starts from the default
                    // framebuffer.
                    GLES20.glBindFramebuffer(36160, 0);
                    GLES20.glBindTexture(3553, 0);
                    GlUtil.checkGlError("RenderThreadManager::convertYUVToRGB");
                    renderManager.renderFrame(videoInput);
                    // onRendered runs on the render thread, after renderFrame returns.
                    onRendered.run();
                }
                return;
            }
            // Sets the overlay on a known input's renderer. Inputs are refreshed at once only when
            // GL exists.
            case 23: {
                Object[] objectArray = (Object[])message.obj;
                RenderManager renderManager = this.mRenderManager;
                MentionSpan overlay = (MentionSpan)objectArray[0];
                VideoInput videoInput = (VideoInput)objectArray[1];
                if (renderManager.inputRenderers.containsKey(videoInput)) {
                    renderManager.inputRenderers.get(videoInput).overlay = overlay;
                    if (renderManager.isInitialized()) {
                        renderManager.refreshInputs();
                    }
                }
                return;
            }
        }
        throw new RuntimeException("unknown msg " + message.what);
    }

    /**
     * On the render thread the controller is set directly. From any other thread, code 3 is posted
     * so that the same call runs later on the render thread.
     */
    public final void setRenderController(RenderController renderController) {
        if (Thread.currentThread() == this.mRenderThread) {
            this.mRenderManager.setRenderController(renderController);
            return;
        }
        this.postMessage(3, renderController);
    }
}
