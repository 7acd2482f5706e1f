/*
 * Connects an AR effect engine to a camera frame pipeline. It listens for events on a
 * PipelineEventBus, keeps the latest camera facing, preview size, rotation and view size, and
 * renders each incoming texture through the engine's native frame call. An effect request arrives
 * as an MSQRD_EFFECT event and goes through applyEffect, which either loads it at once or, with
 * async loading enabled, stages it in pendingEffect for an executor task and a later
 * reloadRequested pass in renderFrame. The engine is started lazily on the first frame after an
 * effect becomes active, and a request made before then is replayed at that point. Cached camera
 * inputs feed both the engine's input configuration, through renderState, and the capture-event
 * service's delegate. The flags ready, effectActive, effectSetUp and warmUpDone together decide
 * whether a frame is drawn and whether release tears the engine down.
 */
package com.facebook.effects.controller;

import android.content.Context;
import android.graphics.RectF;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalnera.common.errorreporting.ErrorLogger;
import com.facebook.cameracore.capture.frames.PreviewFrame;
import com.facebook.cameracore.config.CameraSettings;
import com.facebook.cameracore.config.FeatureFlags;
import com.facebook.cameracore.events.bus.PipelineEventBus;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceHost;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceModules;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.FrameFormatValues;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.OptimizationMode;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceConfiguration;
import com.facebook.cameracore.mediapipeline.dataproviders.doodling.interfaces.ARDoodleData;
import com.facebook.cameracore.mediapipeline.dataproviders.doodling.interfaces.DoodleDataSource;
import com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.AnalyticsLogger;
import com.facebook.cameracore.mediapipeline.services.audio.interfaces.AudioService;
import com.facebook.cameracore.mediapipeline.services.captureevent.implementation.CaptureEventServiceImpl;
import com.facebook.cameracore.mediapipeline.services.live.interfaces.LiveStreamingState;
import com.facebook.cameracore.mediapipeline.services.touch.interfaces.TouchInputConfigEvent;
import com.facebook.gpu.GlTexture;
import com.facebook.gpu.RenderContext;
import com.facebook.tools.dextr.runtime.wrap.RunnableWrapper;
import com.facebook.videocodec.effects.common.FrameProcessor;
import com.facebook.videocodec.effects.common.SurfaceSizeListener;
import com.facebook.videocodec.effects.doodle.events.DoodleAction;
import com.facebook.videocodec.effects.doodle.events.DoodleActionEvent;
import com.facebook.videocodec.effects.doodle.events.DoodleDataEvent;
import com.facebook.videocodec.effects.doodle.events.DoodleEvent;
import com.facebook.videocodec.effects.pipeline.core.FormatProcessor;
import com.facebook.videocodec.effects.pipeline.core.FrameFormat;
import com.facebook.videocodec.effects.pipeline.core.PipelineEvent;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventListener;
import com.facebook.videocodec.effects.pipeline.core.PipelineEventType;
import com.facebook.videocodec.effects.pipeline.input.CameraFacing;
import com.facebook.videocodec.effects.pipeline.input.FacingEvent;
import com.facebook.videocodec.effects.pipeline.input.PreviewInputEvent;
import com.facebook.videocodec.effects.pipeline.input.PreviewSizeEvent;
import com.facebook.videocodec.effects.pipeline.input.PreviewViewSizeEvent;
import com.facebook.videocodec.effects.pipeline.input.ResetEvent;
import com.facebook.videocodec.effects.pipeline.input.RotationEvent;
import com.bririnix.camera.effect.encoding.IgCameraControllerImpl;

import me.msqrd.sdk.engine.errors.EffectLoadException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * One instance receives frames, bus events and surface changes, so the fields below are shared
 * between those callbacks; applyPendingEffect and updateCameraFacing lock on the instance, and the
 * async reload block in renderFrame locks on lock.
 */
public class EffectController implements FrameProcessor, PipelineEventListener, SurfaceSizeListener {
    private static final String TAG = EffectController.class.getSimpleName();

    public static final Set<FrameFormat> EFFECT_TYPES;
    private final FeatureFlags featureFlags;
    private final ErrorLogger logger;
    private final MentionSpan mentionSpan;
    private final CameraSettings cameraSettings;
    private final EffectLifecycle lifecycle;
    private final Executor executor;
    /**
     * Every native call made here, such as initialize, setEffect, doFrame, resize and
     * setCameraFacing, goes through this object's native engine or its service host.
     */
    public final ShowCommentsEvent engine;
    private final SpanLinkListener linkListener;

    private final SpanRange spanRange;
    public final LocationSpan locationSpan;
    public final EffectStats stats;

    private final Map<FrameFormat, FormatProcessor> formatMap;
    private final CreateCollectionFragment doodleFlow;
    /**
     * Holds the last facing, preview size and rotation with a dirty flag; updateCameraFacing turns
     * them into the engine input configuration only when all three are known and the flag is set.
     */
    private final HashtagClickEvent renderState;
    public final ConcurrentLinkedQueue<EffectRequest> eventQueue;
    /**
     * Monitor for the async reload block in renderFrame, separate from the instance monitor used
     * by applyPendingEffect and updateCameraFacing.
     */
    private final Object lock;
    /**
     * True from a valid applyEffect request until clearEffectState; it gates input listener
     * registration, lazy engine start and the doFrame call.
     */
    private boolean effectActive;
    /**
     * Set in applyPendingEffect after the engine is initialized and cleared by release; until then
     * surface resizes are deferred and effect requests are only recorded.
     */
    public boolean ready;
    public volatile SpanTapListener currentEffect;
    public volatile IgCameraControllerImpl cameraController;
    public volatile EffectServiceModules engineHost;
    /**
     * Holds "0" for local effects and the effect id otherwise, as set in applyEffect.
     */
    public String currentEffectKey;
    /**
     * True after the native setEffect succeeded; resetEffect stops the doodle flow and session
     * only when it is set, and in async mode renderFrame draws nothing while it is false.
     */
    private boolean effectSetUp;
    /**
     * Guards engine.initialize so a warm-up event and the first frame together initialize the
     * engine once; release clears it so the next start initializes again.
     */
    private boolean warmUpDone;
    /**
     * Both dimensions stay -1 until the first onSurfaceSizeChanged call.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Set when a surface size arrives before the engine is ready, so applyPendingEffect performs
     * the resize later.
     */
    private boolean surfaceResizePending;
    /**
     * Fractional crop of the surface, starting at the full unit square; the engine is resized to
     * the surface size scaled by its width and height.
     */
    private final RectF surfaceRect;

    /**
     * Last still-image flag from INPUT_RESET; renderFrame picks StillImage or Video optimization
     * mode from it.
     */
    private boolean stillImage;
    /**
     * Set when a synchronous effect request is recorded and cleared after the next frame the
     * engine reports as drawn.
     */
    public boolean effectChanized;
    /**
     * Set by setEffect so the first drawn frame afterwards is timed and reported, then cleared in
     * renderFrame.
     */
    private boolean analyticsEnabled;
    /**
     * Read and cleared in renderFrame under lock; when set in async mode, the current effect is
     * pushed to the engine inside that frame call.
     */
    public volatile boolean reloadRequested;
    private CaptureEventServiceImpl captureService;
    /**
     * These four hold capture inputs not yet sent to the capture service; applyCaptureSettings
     * forwards each non-null one and resets it to null, and resetEffect clears them all.
     */
    private RotationEvent rotation;
    private PreviewSizeEvent captureDeviceSize;
    private FacingEvent facing;
    private PreviewViewSizeEvent previewViewSize;
    /**
     * Latest async-mode request, kept so applyPendingEffect can replay it once the engine is
     * ready.
     */
    public volatile SpanTapListener pendingEffect;
    private volatile IgCameraControllerImpl pendingController;
    private final EffectEventRelay eventRelay;
    private FrameFormat frameFormat;
    private PipelineEventBus currentListener;
    /**
     * Preview frame replayed to the tracker in renderFrame once the optimization mode is applied;
     * INPUT_RESET discards it.
     */
    private PreviewFrame pendingDoodle;
    /**
     * Set by INPUT_RESET when the still-image flag changes, and cleared in renderFrame after the
     * new mode is sent to the engine.
     */
    private boolean optimizationPending;

    /**
     * Preview size passed to setPreviewSize right before pendingDoodle is replayed.
     */
    private PreviewSizeEvent pendingPreviewSize;

    static {
        EFFECT_TYPES = new EffectTypeSet();
    }

    /**
     * Uses a default EffectConfig; its flags decide doodle mode and which event types setEventBus
     * subscribes.
     */
    public EffectController(Executor executor, Context context, ShowCommentsEvent showCommentsEvent, FeatureFlags featureFlags,
                            ErrorLogger errorLogger, MentionSpan mentionSpan, CameraSettings cameraSettings, EffectLifecycle effectLifecycle) {
        this(executor, context, showCommentsEvent, featureFlags, errorLogger, mentionSpan, cameraSettings, effectLifecycle, new EffectConfig());
    }

    /**
     * Only allocates collaborators and sets flags; nothing is subscribed until setEventBus, and
     * the engine is not initialized until a warm-up event or a frame with an active effect.
     */
    private EffectController(Executor executor, Context context, ShowCommentsEvent showCommentsEvent,
                             FeatureFlags featureFlags, ErrorLogger errorLogger, MentionSpan mentionSpan,
                             CameraSettings cameraSettings, EffectLifecycle lifecycle, EffectConfig config) {
        this.renderState = new HashtagClickEvent();
        this.eventQueue = new ConcurrentLinkedQueue<>();
        this.lock = new Object();
        this.effectActive = false;
        this.ready = false;
        this.currentEffect = null;
        this.cameraController = null;
        this.engineHost = null;
        this.currentEffectKey = null;
        this.effectSetUp = false;
        this.warmUpDone = false;
        // The value -1 marks that no surface size has been seen yet.
        this.surfaceWidth = -1;
        this.surfaceHeight = -1;
        this.surfaceResizePending = false;
        this.surfaceRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        this.stillImage = false;
        this.effectChanized = false;
        this.reloadRequested = false;
        this.pendingEffect = null;
        this.pendingController = null;
        this.eventRelay = new EffectEventRelay(this);
        this.frameFormat = FrameFormat.NONE;
        this.featureFlags = featureFlags;
        this.logger = errorLogger;
        this.mentionSpan = mentionSpan;
        this.cameraSettings = cameraSettings;
        this.lifecycle = lifecycle;
        this.executor = executor;
        ShowCommentsEvent engine = showCommentsEvent;
        this.engine = engine;
        this.linkListener = new SpanLinkListener(engine);
        // spanRange and locationSpan each get their own IconDrawables built on the same logger.
        this.spanRange = new SpanRange(engine, executor, context, new IconDrawables(this.logger), mentionSpan);
        this.locationSpan = new LocationSpan(context, new IconDrawables(this.logger));
        this.stats = new EffectStats(engine, mentionSpan);
        this.formatMap = new HashMap<>();
        // The doodle flow's config is read on every bus change and in hasContent, resetEffect,
        // setPreviewViewSize and setEngineHost.
        this.doodleFlow = new CreateCollectionFragment(config, this.eventRelay);
    }

    @Override
    public final void setEventBus(PipelineEventBus eventBus) {
        // Passing the same bus again does nothing, so repeated calls do not subscribe twice.
        if (eventBus != this.currentListener) {
            final PipelineEventBus previous = this.currentListener;
            if (previous != null) {
                // Subscriptions depend on config: DOODLE_DATA only when doodle data is received,
                // effect and warm-up events only outside doodle mode, and INPUT_RESET always; the
                // removal from the old bus mirrors the adding below.
                if (this.doodleFlow.config.receivesDoodleData) {
                    previous.unsubscribe(this, PipelineEventType.DOODLE_DATA);
                }
                if (!this.doodleFlow.config.isDoodleMode) {
                    previous.unsubscribe(this, PipelineEventType.MSQRD_EFFECT);
                    previous.unsubscribe(this, PipelineEventType.WARM_UP_EFFECT);
                }
                previous.unsubscribe(this, PipelineEventType.INPUT_RESET);
            }
            if (eventBus != null) {
                if (this.doodleFlow.config.receivesDoodleData) {
                    eventBus.subscribe(this, PipelineEventType.DOODLE_DATA);
                }
                if (!this.doodleFlow.config.isDoodleMode) {
                    eventBus.subscribe(this, PipelineEventType.MSQRD_EFFECT);
                    eventBus.subscribe(this, PipelineEventType.WARM_UP_EFFECT);
                }
                eventBus.subscribe(this, PipelineEventType.INPUT_RESET);
            }
            // Input listeners exist only while an effect is active; they are moved here before
            // currentListener is reassigned, because unregisterListeners needs the old bus.
            if (this.effectActive) {
                unregisterListeners(this.currentListener);
                registerListeners(eventBus);
            }
            this.currentListener = eventBus;
        }
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void onSurfaceSizeChanged(int surfaceWidth, int surfaceHeight) {
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        // Example: a 1080x1920 surface with a crop rect 0.5 wide and 1.0 high resizes the engine
        // to 540x1920; the int casts truncate the float products.
        if (this.ready) {
            this.engine
                    .getNativeEngine()
                    .resize((int) (((float) surfaceWidth) * this.surfaceRect.width()), (int) (((float) surfaceHeight) * this.surfaceRect.height()));
            this.surfaceResizePending = false;
            return;
        }
        // Before the engine is ready the size is only stored, and applyPendingEffect resizes with
        // it when it sets ready.
        this.surfaceResizePending = true;
    }

    @Override
    public final void setCropRect(RectF rectF) {
        // Reuses the stored surface size, so the new crop takes effect at once when ready, or is
        // folded into the deferred resize otherwise.
        this.surfaceRect.set(rectF);
        onSurfaceSizeChanged(this.surfaceWidth, this.surfaceHeight);
    }

    /**
     * Pushes one effect to the native engine and marks stats as changed; an EffectLoadException
     * from the native call reaches the caller, and both callers catch it, clear state and log the
     * asset directory.
     */
    private static void setEffect(final EffectController effectController, final SpanTapListener arEffectItem) throws EffectLoadException {
        long startTime = SystemClock.elapsedRealtime();
        try {
            // Set before loading so the next frame the engine draws is timed and reported in
            // renderFrame.
            effectController.analyticsEnabled = true;
            List<ServiceConfiguration> arrayList = new ArrayList<>();
            // Service configurations are gathered only in synchronous mode; with async loading the
            // native setEffect receives an empty list.
            if (!effectController.featureFlags.isAsyncEffectLoadingEnabled()) {
                arrayList = effectController.engine.getServiceHost().getServiceConfigurations(arEffectItem.serviceModules);
            }
            for (final Object module : effectController.engine.serviceState.pendingServices) {
            }
            final ShowCommentsEvent engine = effectController.engine;
            final String id = arEffectItem.effectId;
            final String displayName = arEffectItem.effectName;
            final String assetDirectory = arEffectItem.assetDirectory;
            engine.getNativeEngine().setEffect(id, displayName, assetDirectory, arrayList);
            // Text spans are applied here only in synchronous mode with the engine ready and an
            // effect active; applyEffect applies them again after this call.
            if (!effectController.featureFlags.isAsyncEffectLoadingEnabled() && effectController.ready && effectController.effectActive) {
                effectController.spanRange.applyToEngine();
            }
            effectController.stats.effectChanged = true;
        } finally {
            Long.valueOf(SystemClock.elapsedRealtime() - startTime);
        }
    }


    /**
     * Caches the view size for the capture service and, in doodle mode, records it as the doodle
     * view size; saved doodle strokes are then replayed as one RECONSTRUCT event.
     */
    public static void setPreviewViewSize(final EffectController effectController, final PreviewViewSizeEvent viewSizeEvent) {
        effectController.previewViewSize = viewSizeEvent;
        effectController.applyCaptureSettings();
        final CreateCollectionFragment doodleFlowController = effectController.doodleFlow;
        if (doodleFlowController.config.isDoodleMode) {
            final DoodleSize cameraDimensions = doodleFlowController.viewSize;
            cameraDimensions.valid = true;
            cameraDimensions.width = viewSizeEvent.width;
            cameraDimensions.height = viewSizeEvent.height;
            cameraDimensions.scale = viewSizeEvent.scale;
            if (doodleFlowController.doodleState != null) {
                final DoodleState doodleStateManager = doodleFlowController.doodleState;
                final DoodleActionEvent reconstructEvent;
                // savedData is swapped for an empty ARDoodleData before the replay, so the same
                // strokes are not reconstructed again on the next view size event.
                if (!doodleStateManager.savedData.mDoodleData.isEmpty()) {
                    final ARDoodleData temp = doodleStateManager.savedData;
                    doodleStateManager.savedData = new ARDoodleData();
                    reconstructEvent = new DoodleActionEvent(DoodleAction.RECONSTRUCT, temp.mDoodleData);
                } else {
                    reconstructEvent = null;
                }
                if (reconstructEvent != null) {
                    doodleFlowController.handleEvent(reconstructEvent);
                }
            }
        }
    }

    private void setPreviewSize(final PreviewSizeEvent previewSize) {
        final HashtagClickEvent renderState = this.renderState;
        // Only a non-null size different from the stored one marks renderState dirty, so repeated
        // equal sizes do not resend the input configuration; the raw value is still cached for the
        // capture service.
        if (previewSize != null && !previewSize.equals(renderState.previewSize)) {
            renderState.previewSize = previewSize;
            renderState.dirty = true;
        }
        this.captureDeviceSize = previewSize;
        applyCaptureSettings();
        updateCameraFacing(this);
    }


    @Override
    public final void onEvent(final PipelineEvent event) {
        // Which types arrive depends on setEventBus and on whether registerListeners has run for
        // an active effect.
        switch (event.getType()) {
            case MSQRD_EFFECT:
                // The event carries the effect and a camera controller that is notified after the
                // effect's first drawn frame.
                applyEffect(this, ((ShowCaptionEvent) event).effect, ((ShowCaptionEvent) event).cameraController);
                break;
            case DOODLE_DATA:
                final DoodleDataEvent doodleDataEvent = (DoodleDataEvent) event;
                if (doodleDataEvent == null) break;
                // Each doodle event is handed to the doodle flow in list order.
                for (final DoodleEvent doodleEvent : doodleDataEvent.events) {
                    this.doodleFlow.handleEvent(doodleEvent);
                }
                break;
            case INPUT_PREVIEW:
                // Frames go straight to the tracker; renderFrame can also replay a held frame
                // after a mode change.
                this.linkListener.onPreviewFrame(((PreviewInputEvent) event).frame);
                break;
            case INPUT_PREVIEW_SIZE:
                setPreviewSize((PreviewSizeEvent) event);
                break;
            case INPUT_FACING:
                final FacingEvent captureFacing = (FacingEvent) event;
                final HashtagClickEvent renderState = this.renderState;
                // Same pattern as setPreviewSize: only a changed facing dirties renderState, then
                // the capture service and the engine input configuration are refreshed.
                if (captureFacing != null && !captureFacing.equals(renderState.facing)) {
                    renderState.facing = captureFacing;
                    renderState.dirty = true;
                }
                this.facing = captureFacing;
                applyCaptureSettings();
                updateCameraFacing(this);
                break;
            case INPUT_ROTATION:
                final RotationEvent rotation = (RotationEvent) event;
                final HashtagClickEvent renderState2 = this.renderState;
                // A changed rotation dirties renderState the same way, and the raw value is cached
                // for the capture service.
                if (rotation != null && !rotation.equals(renderState2.rotation)) {
                    renderState2.rotation = rotation;
                    renderState2.dirty = true;
                }
                this.rotation = rotation;
                applyCaptureSettings();
                updateCameraFacing(this);
                break;
            case INPUT_RESET:
                final ResetEvent inputReset = (ResetEvent) event;
                this.pendingDoodle = null;
                // Example: a reset with stillImage true after video sets optimizationPending, and
                // renderFrame then switches the engine to StillImage once trackers are ready; a
                // reset with the same value leaves it false.
                this.optimizationPending = (this.stillImage != inputReset.stillImage);
                this.stillImage = inputReset.stillImage;
                break;
            case TOUCH_INPUT_CONFIG:
                final TouchInputConfigEvent touchInputConfig = (TouchInputConfigEvent) event;
                if (touchInputConfig.config != null) {
                    final ShowCommentsEvent engine = this.engine;
                    // The config is kept on the engine even without a session, and passed to the
                    // session immediately when one exists.
                    engine.touchConfig = touchInputConfig.config;
                    if (engine.effectSession != null) {
                        engine.effectSession.setTouchConfig(engine.touchConfig);
                        break;
                    }
                    break;
                }
                break;
            case INPUT_START_RECORDING:
                // Recording and photo commands are forwarded only when the current effect exposed
                // a capture service with a delegate; otherwise they are dropped.
                if (this.captureService != null) {
                    final CaptureEventServiceImpl captureService = this.captureService;
                    if (captureService.delegate != null) {
                        captureService.delegate.startRecording();
                    }
                }
                break;
            case INPUT_STOP_RECORDING:
                if (this.captureService != null) {
                    final CaptureEventServiceImpl captureService = this.captureService;
                    if (captureService.delegate != null) {
                        captureService.delegate.stopRecording();
                    }
                }
                break;
            case INPUT_CAPTURE_PHOTO:
                if (this.captureService != null) {
                    final CaptureEventServiceImpl captureService = this.captureService;
                    if (captureService.delegate != null) {
                        captureService.delegate.capturePhoto();
                        break;
                    }
                    break;
                }
                break;
            case INPUT_STOP_CAPTURE_PHOTO:
                if (this.captureService != null) {
                    final CaptureEventServiceImpl captureService2 = this.captureService;
                    if (captureService2.delegate != null) {
                        captureService2.delegate.finishCapturePhoto();
                        break;
                    }
                    break;
                }
                break;
            case PREVIEW_VIEW_SIZE:
                setPreviewViewSize(this, (PreviewViewSizeEvent) event);
                break;
            case WARM_UP_EFFECT:
                final SpanTapListener arEffectItem = ((MentionClickEvent) event).effect;
                // Warm-up initializes the engine at most once, and applyPendingEffect later skips
                // initialization because warmUpDone is set.
                if (!this.warmUpDone) {
                    this.engine.initialize(false);
                    this.warmUpDone = true;
                }
                // The SpanLists task runs on the executor with this controller and the warm-up
                // effect, rather than inside onEvent.
                this.executor.execute(RunnableWrapper.wrap(new SpanLists(this, arEffectItem), 1350906908));
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean processFrame(final GlTexture texture, final float[] textureMatrix, final float[] mvpMatrix, final float[] extraMatrix, final long timestamp) {
        // Passes no primary or secondary texture, so renderFrame takes the single-texture input
        // path.
        return renderFrame(texture, null, null, textureMatrix, mvpMatrix, extraMatrix, timestamp);
    }


    @Override
    public final void onRenderContextReleased(final boolean released, final RenderContext renderContext) {
    }

    @Override
    public final void onRenderContextCreated(final RenderContext renderContext) {
        // A new context forces the next updateCameraFacing call to resend the input configuration
        // even if the camera values did not change.
        this.renderState.dirty = true;
    }

    @Override
    public final void release() {
        // Only input listeners are removed; the effect, warm-up, reset and doodle subscriptions
        // made by setEventBus stay on the bus.
        unregisterListeners(this.currentListener);
        // Teardown runs only when the engine was started by a frame or a warm-up. effectActive and
        // currentEffect are kept, so a later frame goes through applyPendingEffect, initializes
        // the engine again and reapplies the effect.
        if (this.ready || this.warmUpDone) {
            final SpanRange spanRanges = this.spanRange;
            spanRanges.setCaptionEnabled(false);
            spanRanges.setMentionEnabled(false);
            spanRanges.setHashtagEnabled(false);
            spanRanges.setGeotagEnabled(false);
            spanRanges.setCustomTextEnabled(false);
            // resetEffect runs before ready is cleared and engine.release is called, so the
            // session is stopped and module services are detached first.
            resetEffect();
            this.ready = false;
            this.engine.release();
            this.warmUpDone = false;
        }
    }

    @Override
    public final boolean hasContent() {
        // In doodle mode content also needs at least one frame counted by the doodle frame
        // tracker; otherwise the result mirrors effectActive.
        boolean effectActive = true;
        if (this.doodleFlow.config.isDoodleMode) {
            if (!this.effectActive || this.doodleFlow.frameTracker.pendingCount
                    .get() <= 0) {
                effectActive = false;
            }
        } else {
            effectActive = this.effectActive;
        }
        return effectActive;
    }

    public final EffectServiceHost getEngineHost() {
        EffectServiceHost serviceHost = null;
        // Returns null instead of calling getServiceHost when the engine reports no host.
        if (this.engine.hasServiceHost()) {
            serviceHost = this.engine.getServiceHost();
        }
        return serviceHost;
    }

    /**
     * Undoes one effect's setup: session and doodle work only if a native effect was set, module
     * services whenever engineHost is set, and cached capture inputs always; engineHost itself
     * stays, and clearEffectState nulls it.
     */
    private void resetEffect() {
        if (this.effectSetUp) {
            final CreateCollectionFragment doodleFlow = this.doodleFlow;
            if (doodleFlow.config.isDoodleMode) {
                // When the state is awaiting a save, unsaved doodle strokes are copied into
                // savedData before the source is detached, so setPreviewViewSize can reconstruct
                // them later.
                if (doodleFlow.hasActiveDoodle() && doodleFlow.doodleState != null) {
                    final DoodleState doodleStateManager = doodleFlow.doodleState;
                    final ARDoodleData doodleData = doodleFlow.dataSource.getDoodleData();
                    if (doodleStateManager.awaitingSave) {
                        doodleStateManager.savedData = doodleData;
                        doodleStateManager.awaitingSave = false;
                    }
                }
                doodleFlow.dataSource = null;
            }
            final ShowCommentsEvent engine = this.engine;
            if (engine.effectSession != null) {
                engine.effectSession.stopEffect();
            }
        }
        // Each module service is detached or stopped only when both the module and its service
        // exist; clearing the capture delegate stops capture events reaching the old effect.
        if (this.engineHost != null) {
            final EffectServiceModules nativeEngineController = this.engineHost;
            if (nativeEngineController.captureEventModule != null && nativeEngineController.captureEventModule.service != null) {
                nativeEngineController.captureEventModule.service.delegate = null;
            }
            if (nativeEngineController.liveModule != null && nativeEngineController.liveModule.service != null) {
                final LiveStreamingState liveService = nativeEngineController.liveModule.service;
                liveService.active = false;
                liveService.listener = null;
            }
            if (nativeEngineController.playbackModule != null && nativeEngineController.playbackModule.service != null) {
                nativeEngineController.playbackModule.service.stop();
            }
            if (nativeEngineController.interactionModule != null && nativeEngineController.interactionModule.service != null) {
                nativeEngineController.interactionModule.service.reset();
            }
            if (nativeEngineController.streamModule != null && nativeEngineController.streamModule.service != null) {
                nativeEngineController.streamModule.service.stop();
            }
        }
        // Cached capture inputs are dropped so values meant for the previous effect are not sent
        // to the next capture service.
        this.rotation = null;
        this.captureDeviceSize = null;
        this.facing = null;
        this.previewViewSize = null;
        this.captureService = null;
        this.effectSetUp = false;
    }

    private boolean renderFrame(final GlTexture texture, final GlTexture primaryTexture, final GlTexture secondaryTexture,
                                final float[] textureMatrix, final float[] mvpMatrix, final float[] extraMatrix, final long timestamp) {
        // The first frames start the engine lazily; if no effect is active, ready stays false and
        // the frame is skipped.
        if (!this.ready) {
            applyPendingEffect(this);
            if (!this.ready) {
                return false;
            }
        }
        if (this.featureFlags.isAsyncEffectLoadingEnabled()) {
            // The flag is cleared before loading, so a load that fails is not retried on following
            // frames.
            if (this.reloadRequested) {
                final SpanTapListener currentEffect = this.currentEffect;
                synchronized (this.lock) {
                    this.reloadRequested = false;
                    updateCameraFacing(this);
                    if (currentEffect.hasTrackingConfig) {
                        this.linkListener.setTrackingConfig(currentEffect.trackingModel, currentEffect.trackingData,
                                currentEffect.trackingTarget, currentEffect.trackingOptions);
                    }
                    try {
                        setEffect(this, currentEffect);
                        this.effectSetUp = true;
                        updateFrameFormat(this);
                        final EffectServiceHost serviceHost = this.engine.getServiceHost();
                        if (serviceHost != null) {
                            final AudioService audioService = serviceHost.getAudioService();
                            if (audioService != null) {
                                audioService.setCurrentAssetDirectory(currentEffect.assetDirectory);
                            }
                        }
                        if (this.cameraController != null) {
                        }
                        this.formatMap.get(this.frameFormat);
                    } catch (EffectLoadException ex) {
                        // On failure the whole effect state is cleared, and the log records
                        // whether the asset directory exists on disk.
                        clearEffectState(this);
                        final ErrorLogger errorLogger = this.logger;
                        final String tag = TAG;
                        final String assetDirectory = currentEffect.assetDirectory;
                        errorLogger.report(tag, "setEffectToEngine failed, file exist:" + new File(assetDirectory).exists(), ex);
                    }
                    this.stats.effectChanged = true;
                }
            }
            // In async mode nothing is drawn until a load has succeeded.
            if (!this.effectSetUp) {
                return false;
            }
        }
        final SpanLinkListener linkListener = this.linkListener;
        final boolean hasFaceTracker = linkListener.engine.getServiceHost().getFaceTracker() != null;
        final boolean hasTargetTracker = linkListener.engine.getServiceHost().getTargetTracker() != null;
        // Tracking counts as ready only if at least one tracker exists and every present tracker is ready.
        final boolean trackersReady;
        if (!hasFaceTracker && !hasTargetTracker) {
            trackersReady = false;
        } else if (hasFaceTracker && !linkListener.engine.getServiceHost().getFaceTracker().isFaceTrackerReady()) {
            trackersReady = false;
        } else if (hasTargetTracker && !linkListener.engine.getServiceHost().getTargetTracker().isReady()) {
            trackersReady = false;
        } else {
            trackersReady = true;
        }
        // The optimization mode is switched only once trackers are ready, so a mode change
        // requested by INPUT_RESET waits for them.
        if (trackersReady && this.optimizationPending) {
            this.engine
                    .getServiceHost()
                    .nativeSetCurrentOptimizationMode((this.stillImage ? OptimizationMode.StillImage : OptimizationMode.Video)
                            .value);
            // A held preview frame is replayed after the mode switch, preceded by
            // pendingPreviewSize so the input configuration matches it.
            if (this.pendingDoodle != null) {
                setPreviewSize(this.pendingPreviewSize);
                this.linkListener.onPreviewFrame(this.pendingDoodle);
                this.pendingDoodle = null;
            }
            this.optimizationPending = false;
        }
        this.engine
                .getServiceHost()
                .getVideoService();
        // A single texture sets the input id and target and clears the secondary id.
        if (texture != null) {
            if (texture != null) {
                final ShowCommentsEvent engine = this.engine;
                final int textureId = texture.textureId;
                final int target = texture.target;
                engine.inputTextureId = textureId;
                engine.inputTextureTarget = target;
                engine.secondaryTextureId = 0;
            } else {
                final ShowCommentsEvent engine = this.engine;
                engine.inputTextureId = 0;
                // GL_TEXTURE_EXTERNAL_OES
                engine.inputTextureTarget = 36197;
                engine.secondaryTextureId = 0;
            }
        } else if (primaryTexture != null && secondaryTexture != null) {
            // With two textures both ids are passed and the target is 0; with no texture at all
            // the engine keeps the ids from the previous frame.
            final ShowCommentsEvent engine = this.engine;
            engine.inputTextureId = primaryTexture.textureId;
            engine.secondaryTextureId = secondaryTexture.textureId;
            engine.inputTextureTarget = 0;
        }
        long elapsedRealtime = 0L;
        // The timing start is taken only while a new effect's first frame is awaited.
        if (this.analyticsEnabled) {
            elapsedRealtime = SystemClock.elapsedRealtime();
        }
        boolean rendered = false;
        // Frames are drawn only while an effect is active; the timestamp is multiplied by 1000
        // before the native call, and the marker logger brackets the call when present.
        if (this.effectActive) {
            final ShowCommentsEvent engine = this.engine;
            if (engine.markerLogger != null) {
                engine.markerLogger.beginMarker(engine.markerName);
            }
            rendered = engine.getNativeEngine().doFrame(engine.inputTextureId, engine.inputTextureTarget, engine.secondaryTextureId,
                    textureMatrix, mvpMatrix, extraMatrix, timestamp * 1000L);
            if (engine.markerLogger != null) {
                engine.markerLogger.endMarker();
            }
            // Only a frame the engine reports as drawn clears effectChanized.
            if (rendered) {
                this.effectChanized = false;
            }
        }
        // Counted on every call that gets this far, whether or not a frame was drawn.
        this.stats.onFrameRendered();
        // After the first drawn frame of a new effect the flag is cleared and the camera
        // controller is notified with the effect id, so this happens once per setEffect.
        if (this.analyticsEnabled && rendered) {
            this.analyticsEnabled = false;
            Long.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime);
            Float.valueOf(Debug.getNativeHeapAllocatedSize() / 1024.0f / 1024.0f);
            if (this.cameraController != null) {
                this.cameraController.notifyListeners(this.currentEffect.effectId);
            }
        }
        return rendered;
    }

    public static void logEffectAnalytics(final EffectController effectController, final SpanTapListener arEffectItem) {
        // Logs session id, effect id, name and local flag; does nothing when the service host has
        // no analytics logger.
        final AnalyticsLogger analyticsLogger = effectController.engine.getServiceHost().getAnalyticsLogger();
        if (analyticsLogger != null) {
            analyticsLogger.logEffectInfo(arEffectItem.analyticsSessionId, arEffectItem.effectId, arEffectItem.effectName, arEffectItem.isLocalEffect);
        }
    }

    /**
     * Binds the controller to the modules of the effect just set: the capture service receives any
     * cached camera inputs at once, and in doodle mode the doodling service becomes the doodle
     * data source.
     */
    public static void setEngineHost(final EffectController effectController, final EffectServiceModules engineController) {
        if (engineController != null && engineController.captureEventModule != null) {
            effectController.captureService = engineController.captureEventModule.service;
            effectController.applyCaptureSettings();
        }
        if (engineController != null && engineController.doodlingModule != null) {
            final CreateCollectionFragment doodleFlow = effectController.doodleFlow;
            final DoodleDataSource dataSource = engineController.doodlingModule.service;
            if (doodleFlow.config.isDoodleMode) {
                doodleFlow.dataSource = dataSource;
                // If the new data source already reports ready, onDataSourceReady is called here.
                if (doodleFlow.dataSource.isReady()) {
                    doodleFlow.onDataSourceReady();
                }
            }
        }
    }

    /**
     * Records an effect request and loads it when the engine is ready; a null effect or an empty
     * asset directory clears all effect state instead.
     */
    private static void applyEffect(final EffectController effectController, final SpanTapListener currentEffect, final IgCameraControllerImpl captureService) {

        // Async mode keeps the request in pendingEffect and pendingController; when ready,
        // AsyncEffectLoader runs on the executor with a new EffectRequest, and when not,
        // applyPendingEffect replays the request after starting the engine.
        if (effectController.featureFlags.isAsyncEffectLoadingEnabled()) {
            if (currentEffect == null || TextUtils.isEmpty(currentEffect.assetDirectory)) {
                clearEffectState(effectController);
                return;
            }
            effectController.resetEffect();
            effectController.effectActive = true;
            // Local effects share the key "0"; others use their effect id.
            effectController.currentEffectKey = (currentEffect.isLocalEffect ? "0" : currentEffect.effectId);
            effectController.registerListeners(effectController.currentListener);
            effectController.pendingEffect = currentEffect;
            effectController.pendingController = captureService;
            if (effectController.ready) {
                final EffectRequest request = new EffectRequest();
                request.effect = currentEffect;
                request.cameraController = captureService;
                effectController.executor.execute(RunnableWrapper.wrap(new AsyncEffectLoader(effectController, request, currentEffect), 150500659));
            }
        } else {
            // Synchronous mode stores the request first, so even when the engine is not ready
            // applyPendingEffect can replay it from currentEffect.
            effectController.currentEffect = currentEffect;
            effectController.cameraController = captureService;
            effectController.effectChanized = true;
            if (currentEffect == null || TextUtils.isEmpty(currentEffect.assetDirectory)) {
                clearEffectState(effectController);
                return;
            }
            effectController.resetEffect();
            effectController.effectActive = true;
            effectController.currentEffectKey = (effectController.currentEffect.isLocalEffect ? "0" : effectController.currentEffect.effectId);
            effectController.registerListeners(effectController.currentListener);
            if (effectController.ready) {
                // When ready the effect loads right away: first the camera input configuration,
                // then the text span values copied from the effect, then tracking, then the native
                // effect.
                updateCameraFacing(effectController);
                final SpanRange spanRanges = effectController.spanRange;
                final HashMap<String, String> mentionText = currentEffect.mentionText;
                final String hashtagId = currentEffect.hashtagId;
                final String hashtagText = currentEffect.hashtagText;
                final String caption = currentEffect.caption;
                final String activeCaptionText = currentEffect.activeCaptionText;
                final String primaryText = currentEffect.primaryText;
                final String secondaryText = currentEffect.secondaryText;
                final String tertiaryText = currentEffect.tertiaryText;
                final String geotagID = currentEffect.geotagId;
                final String geotag = currentEffect.geotag;
                final boolean textEnabled = currentEffect.textEnabled;
                spanRanges.mentionText = mentionText;
                spanRanges.caption = caption;
                spanRanges.activeCaptionText = activeCaptionText;
                spanRanges.primaryText = primaryText;
                spanRanges.secondaryText = secondaryText;
                spanRanges.tertiaryText = tertiaryText;
                spanRanges.hashtagId = hashtagId;
                spanRanges.hashtagText = hashtagText;
                spanRanges.geotagId = geotagID;
                spanRanges.geotag = geotag;
                spanRanges.textEnabled = textEnabled;
                if (currentEffect.hasTrackingConfig) {
                    effectController.linkListener.setTrackingConfig(currentEffect.trackingModel, currentEffect.trackingData,
                            currentEffect.trackingTarget, currentEffect.trackingOptions);
                }
                final EffectServiceHost serviceHost = effectController.engine.getServiceHost();
                try {
                    // engineHost is set before setEffect and setEngineHost runs after it, so the
                    // capture and doodling services bound are the new effect's, and resetEffect
                    // can later detach them.
                    effectController.engineHost = currentEffect.serviceModules;
                    logEffectAnalytics(effectController, currentEffect);
                    setEffect(effectController, currentEffect);
                    setEngineHost(effectController, effectController.engineHost);
                    effectController.effectSetUp = true;
                    // updateFrameFormat can throw IllegalArgumentException for an unknown native
                    // format, which this catch does not handle.
                    updateFrameFormat(effectController);
                    if (serviceHost != null) {
                        final AudioService audioService = serviceHost.getAudioService();
                        if (audioService != null) {
                            audioService.setCurrentAssetDirectory(currentEffect.assetDirectory);
                        }
                    }
                    if (effectController.cameraController != null) {
                    }
                } catch (EffectLoadException ex) {
                    clearEffectState(effectController);
                    final ErrorLogger errorLogger = effectController.logger;
                    final String tag = EffectController.TAG;
                    final String assetDirectory = currentEffect.assetDirectory;
                    errorLogger.report(tag, "setEffectToEngine failed, file exist:" + new File(assetDirectory).exists(), ex);
                }
                // Span text is applied even when loading failed.
                effectController.spanRange.applyToEngine();
                effectController.stats.effectChanged = true;
            }
            effectController.formatMap.get(effectController.frameFormat);
        }
    }

    private static void clearEffectState(final EffectController effectController) {
        // Listeners come off the current bus, then resetEffect detaches module services while
        // engineHost still points to them, and only then is engineHost dropped.
        effectController.currentEffect = null;
        effectController.cameraController = null;
        effectController.effectActive = false;
        effectController.unregisterListeners(effectController.currentListener);
        effectController.resetEffect();
        effectController.engineHost = null;
    }

    private void applyCaptureSettings() {
        // Without a capture service every cached value is kept for a later call, such as the one
        // from setEngineHost; with one, each value is sent once and nulled even when the delegate
        // is missing.
        if (this.captureService != null) {
            if (this.facing != null) {
                final CaptureEventServiceImpl captureService = this.captureService;
                final CameraFacing facing = this.facing.facing;
                if (captureService.delegate != null) {
                    // Front facing is sent as position 1, and any other facing as 2.
                    if (facing == CameraFacing.FRONT) {
                        captureService.delegate.setCaptureDevicePosition(1);
                    } else {
                        captureService.delegate.setCaptureDevicePosition(2);
                    }
                }
                this.facing = null;
            }
            if (this.previewViewSize != null) {
                final CaptureEventServiceImpl captureService = this.captureService;
                final int width = this.previewViewSize.width;
                final int height = this.previewViewSize.height;
                final float scale = this.previewViewSize.scale;
                if (captureService.delegate != null) {
                    captureService.delegate.setPreviewViewInfo(width, height, scale);
                }
                this.previewViewSize = null;
            }
            if (this.captureDeviceSize != null) {
                final CaptureEventServiceImpl captureService = this.captureService;
                final int width = this.captureDeviceSize.width;
                final int height = this.captureDeviceSize.height;
                if (captureService.delegate != null) {
                    captureService.delegate.setCaptureDeviceSize(width, height);
                }
                this.captureDeviceSize = null;
            }
            if (this.rotation != null) {
                final CaptureEventServiceImpl captureService = this.captureService;
                final int displayRotation = this.rotation.displayRotation;
                if (captureService.delegate != null) {
                    captureService.delegate.setRotation(displayRotation);
                }
                this.rotation = null;
            }
        }
    }

    private static void applyPendingEffect(final EffectController effectController) {
        // Synchronized on the instance; it does nothing once ready or while no effect is active,
        // so frames alone never start the engine without an effect.
        synchronized (effectController) {
            if (!effectController.ready) {
                if (effectController.effectActive) {
                    if (!effectController.warmUpDone) {
                        effectController.engine.initialize(false);
                        effectController.warmUpDone = true;
                    }
                    effectController.ready = true;
                    // A surface size received before the engine was ready is applied now with the
                    // current crop.
                    if (effectController.surfaceResizePending) {
                        effectController.engine
                                .getNativeEngine()
                                .resize((int) (((float) effectController.surfaceWidth) * effectController.surfaceRect.width()),
                                        (int) (((float) effectController.surfaceHeight) * effectController.surfaceRect.height()));
                        effectController.surfaceResizePending = false;
                    }
                    // Replays the request recorded before readiness: the pending one in async mode
                    // if present, otherwise the current one.
                    if (effectController.featureFlags.isAsyncEffectLoadingEnabled() && effectController.pendingEffect != null) {
                        applyEffect(effectController, effectController.pendingEffect, effectController.pendingController);
                    } else {
                        applyEffect(effectController, effectController.currentEffect, effectController.cameraController);
                    }
                }
            }
        }
    }

    private static void updateCameraFacing(final EffectController effectController) {
        // Resends the engine input configuration only when an effect is active, a bus is set,
        // renderState is dirty and facing, preview size and rotation are all known; dirty stays
        // set until all three have arrived.
        synchronized (effectController) {
            if (effectController.effectActive) {
                if (effectController.currentListener != null) {
                    if (effectController.renderState.dirty && effectController.renderState.dirty) {
                        final FacingEvent facingEvent = effectController.renderState.facing;
                        final PreviewSizeEvent previewSize = effectController.renderState.previewSize;
                        final RotationEvent renderState = effectController.renderState.rotation;
                        if (facingEvent != null && previewSize != null && renderState != null) {
                            effectController.renderState.dirty = false;
                            final boolean isFront = facingEvent.facing == CameraFacing.FRONT;
                            // displayRotation is multiplied by 90 to get degrees, so 1 becomes 90
                            // and 3 becomes 270.
                            final int displayDegrees = renderState.displayRotation * 90;
                            final int sensorOrientation = renderState.sensorOrientation;
                            final int rotationDegrees;
                            // Front example: sensor 270 and display 90 give (360 - 0) % 360 = 0;
                            // sensor 270 and display 0 give 90. The front formula negates sensor
                            // plus display, modulo 360.
                            if (isFront) {
                                rotationDegrees = (360 - (sensorOrientation + displayDegrees) % 360) % 360;
                            } else {
                                // Back example: sensor 90 and display 90 give 0; sensor 90 and
                                // display 270 give (90 - 270 + 360) % 360 = 180; adding 360 keeps
                                // the value non-negative.
                                rotationDegrees = (sensorOrientation - displayDegrees + 360) % 360;
                            }
                            effectController.linkListener.setInputConfig(previewSize.width, previewSize.height, rotationDegrees,
                                    facingEvent.facing == CameraFacing.FRONT);
                            // The native engine receives 0 for front and 1 for any other facing, a
                            // different numbering from the capture service's 1 and 2.
                            effectController.engine
                                    .getNativeEngine()
                                    .setCameraFacing(facingEvent.facing != CameraFacing.FRONT ? 1 : 0);
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the native frame format: 0 leaves NONE, 1 gives BGRA, 2 gives LUM, and any other value
     * throws IllegalArgumentException; without a service host the format stays NONE.
     */
    private static void updateFrameFormat(final EffectController effectController) {
        // Reset first so a previous effect's format never carries over.
        effectController.frameFormat = FrameFormat.NONE;
        if (effectController.getEngineHost() != null) {
            final int nativeGetFrameFormat = effectController.getEngineHost()
                    .nativeGetFrameFormat();
            final int format;
            switch (nativeGetFrameFormat) {
                case 0:
                    format = FrameFormatValues.DEFAULT;
                    break;
                case 1:
                    format = FrameFormatValues.BGRA;
                    break;
                case 2:
                    format = FrameFormatValues.LUMINANCE;
                    break;
                default:
                    throw new IllegalArgumentException("Received incorrect value: " + nativeGetFrameFormat);
            }
            if (format == FrameFormatValues.BGRA) {
                effectController.frameFormat = FrameFormat.BGRA;
            } else if (format == FrameFormatValues.LUMINANCE) {
                effectController.frameFormat = FrameFormat.LUM;
            }
        }
    }

    /**
     * Subscribes the ten camera and capture input types and points the engine's event bus binding
     * at the same bus; a null bus does nothing.
     */
    private void registerListeners(final PipelineEventBus listener) {
        if (listener != null) {
            listener.subscribe(this, PipelineEventType.INPUT_PREVIEW_SIZE);
            listener.subscribe(this, PipelineEventType.INPUT_FACING);
            listener.subscribe(this, PipelineEventType.INPUT_ROTATION);
            listener.subscribe(this, PipelineEventType.INPUT_PREVIEW);
            listener.subscribe(this, PipelineEventType.TOUCH_INPUT_CONFIG);
            listener.subscribe(this, PipelineEventType.INPUT_START_RECORDING);
            listener.subscribe(this, PipelineEventType.INPUT_STOP_RECORDING);
            listener.subscribe(this, PipelineEventType.INPUT_CAPTURE_PHOTO);
            listener.subscribe(this, PipelineEventType.INPUT_STOP_CAPTURE_PHOTO);
            listener.subscribe(this, PipelineEventType.PREVIEW_VIEW_SIZE);
            this.engine.serviceState.eventBusBinding.setEventBus(listener);
        }
    }

    /**
     * Removes the same ten types and detaches the engine's binding; it is called with the old bus
     * when effects are cleared, when the bus changes and on release.
     */
    private void unregisterListeners(final PipelineEventBus listener) {
        if (listener != null) {
            listener.unsubscribe(this, PipelineEventType.INPUT_PREVIEW_SIZE);
            listener.unsubscribe(this, PipelineEventType.INPUT_FACING);
            listener.unsubscribe(this, PipelineEventType.INPUT_ROTATION);
            listener.unsubscribe(this, PipelineEventType.INPUT_PREVIEW);
            listener.unsubscribe(this, PipelineEventType.TOUCH_INPUT_CONFIG);
            listener.unsubscribe(this, PipelineEventType.INPUT_START_RECORDING);
            listener.unsubscribe(this, PipelineEventType.INPUT_STOP_RECORDING);
            listener.unsubscribe(this, PipelineEventType.INPUT_CAPTURE_PHOTO);
            listener.unsubscribe(this, PipelineEventType.INPUT_STOP_CAPTURE_PHOTO);
            listener.unsubscribe(this, PipelineEventType.PREVIEW_VIEW_SIZE);
            this.engine.serviceState.eventBusBinding.setEventBus((PipelineEventBus) null);
        }
    }
}
