/*
 * Drives camera effects for a capture screen. initialize stores the application context and the
 * shared asset manager, and createCoordinator builds the surface controller. setCurrentEffect
 * stores the selection, starts any missing model or effect downloads and then calls
 * refreshEffectSetup. That method builds one AR pipeline per controller on first need, wires it
 * into the renderer's handler list, and applies the chosen effect, a loading effect or an empty
 * config. The other methods pass render configs, surfaces, touches and recording state to the
 * coordinator's render manager, and keep weak references to pending loads, recordings and
 * listeners. initialize must run first, because most methods read appContext or the static
 * sharedInstance without a null check.
 */
package com.bririnix.camera.effect.encoding;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.a.a.a;
import com.facebook.cameracore.mediapipeline.dataproviders.facetracker.interfaces.FaceTrackerDataProviderConfig;
import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.gputimer.GPUTimerImpl;
import com.facebook.optic.de_2;
import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.pipeline.CameraFeatureFlags;
import com.bririnix.camera.pipeline.CameraRenderManager;
import com.bririnix.camera.pipeline.CameraSurfaceController;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.EffectSource;
import com.bririnix.camera.effect.mq.assets.AssetFetchCallback;
import com.bririnix.camera.effect.mq.assets.AssetRequests;
import com.bririnix.camera.effect.mq.assets.RemoteAssetStore;
import com.bririnix.camera.mpfacade.MessageListener;
import com.dalnera.common.util.b.b;
import com.dalnera.creation.capture.quickcapture.fd;
import com.dalnera.creation.capture.quickcapture.lv;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

@a
public class IgCameraControllerImpl {
    /**
     * Created once, from the context passed to the first initialize rather than the application
     * context, and handed to every buildEffectConfig call.
     */
    private ContextHolder assetLoader;
    /**
     * The user's selection, which may be null; getActiveEffect reports it only once a pipeline
     * exists and pipeline.c() returns true.
     */
    public CameraEffect currentEffect;
    /**
     * Static, so every controller shares the one manager set by the first initialize; before that,
     * methods that read it throw NullPointerException.
     */
    public static IgCameraAssetManager sharedInstance;
    /**
     * Held weakly: if the frame handler has been collected, finishLoading sends nothing and leaves
     * this reference in place.
     */
    private WeakReference<ReverseFramesHandler> pendingLoad;
    public CameraSurfaceController coordinator;
    private AnalyticsLoggerImpl analyticsLogger;
    private Context appContext;
    /**
     * Built at most once by refreshEffectSetup and reused until clearPipeline sets it to null,
     * after which the next refresh builds a new one.
     */
    private com.facebook.ah.d.af pipeline;
    /**
     * Each listener is held weakly and gets at most one message, because notifyListeners empties
     * the list after delivering.
     */
    private final List<WeakReference<MessageListener>> listeners = new ArrayList<>();
    /**
     * Set by attachRecorder and read once by finishRecording.
     */
    private WeakReference<RecordingOutput> pendingRecording;
    
 /**
  * appContext is set only by initialize, so this guards every entry point that needs the shared
  * manager and context.
  */
 private void checkInitialized() {
     if (this.appContext == null) {
         throw new IllegalStateException("The MQ Controller is not initialized yet!");
     }
 }
 /**
  * Returns what refreshEffectSetup returns, so it is false while the face-tracker model is
  * missing, even though downloads have been started.
  */
 public final boolean setCurrentEffect(CameraEffect effect) {
     this.checkInitialized();
     this.currentEffect = effect;
     if (this.currentEffect == null) {
     }
     else {
         // Every effect waits for the face-tracker model; pendingDownload marks the effect as
         // waiting while the download runs.
         if (!sharedInstance.faceTrackerModel.isDownloaded()) {
             this.currentEffect.pendingDownload = true;
             sharedInstance.downloadFaceTrackerModel();
         }
         // The extra model is fetched only for effects that set needsExtraModel.
         if ((this.currentEffect.needsExtraModel) && (!sharedInstance.extraModel.isDownloaded())) {
             this.currentEffect.pendingDownload = true;
             sharedInstance.extraModel.startDownload();
         }
         if (this.currentEffect != null) {
             EffectAssetLoader loader = sharedInstance.effectAssetLoader;
             CameraEffect effectToLoad = this.currentEffect;
             // The effect joins pendingEffects before its download task is queued.
             if (loader.needsDownload(effectToLoad, false)) {
                 loader.pendingEffects.add(effectToLoad);
                 // Each effect downloads into its own file, named by its file id (the name the unzip reads), under
                 // downloadDirectory.
                 File file = new File(loader.downloadDirectory, effectToLoad.fileId);
                 // The asset name joins the effect id and "fe", so id 123 gives "123_fe".
                 String asset = StringFormatUtil.formatStrLocaleSafe("%s_%s", effectToLoad.id, "fe");
                 // The loader creates its downloader on first use and reuses it for later effects.
                 if (loader.downloader == null) {
                     loader.downloader = new com.dalnera.creation.d.f(new com.dalnera.creation.d.a(loader, "ig_face_effect_download_step", "fe", loader.context));
                 }
                 com.dalnera.creation.d.f downloader = loader.downloader;
                 com.dalnera.creation.d.h downloadTask = new com.dalnera.creation.d.h(effectToLoad.assetType, Uri.parse(effectToLoad.assetUrl), asset, 0);
                 downloadTask.a(file);
                 // The listener is bound to this loader and effect, and it is stored in the task's
                 // j field before the task is submitted.
                 EffectDownloadListener downloadListener = new EffectDownloadListener(loader, effectToLoad);
                 downloadTask.j = downloadListener;
                 downloader.a(downloadTask);
             }
         }
     }
     // Runs even when the selection is null or still downloading, so the renderer switches at once
     // to the loading effect or an empty config.
     boolean refreshed = refreshEffectSetup(this);
     return refreshed;
 }
 /**
  * Needs a non-null coordinator; the MediaPipeEventForwarder passes any output surface reported
  * back to it on to the media pipeline's b.
  */
 public final void attachRecorder(fd recorder, String directory, int rotation, String clipPath, int width, int height) {
     RecordingOutput output = new RecordingOutput(clipPath, rotation, directory, recorder);
     this.pendingRecording = new WeakReference<>(output);
     com.facebook.cameracore.mediapipeline.b.c renderConfig = new com.facebook.cameracore.mediapipeline.b.c(width, height, output, this.coordinator.resourceHelper, this.coordinator.eventDispatcher, new MediaPipeEventForwarder(this));
     this.coordinator.renderManager.mediaPipeline.a(renderConfig);
 }
 /**
  * The boomerang's name for attachRecorder, whose parameters are, by position, the clip's path,
  * the frame rate and the recording's id: the frames are taken at that rate and written to the path.
  */
 public final void startBoomerangRecording(fd recorder, String outputPath, int frameRate, String recordingId, int width, int height) {
     attachRecorder(recorder, outputPath, frameRate, recordingId, width, height);
 }
 /**
  * Does nothing when no coordinator has been created.
  */
 public final void removeEventListener(com.facebook.cameracore.mediapipeline.render.OutputSurface surface) {
     if (this.coordinator != null) {
         this.coordinator.renderManager.mediaPipeline.b(surface);
     }
 }
 /** The live renderer's name for removeEventListener: the output stops getting frames. */
 public final void removeOutput(com.facebook.cameracore.mediapipeline.render.OutputSurface surface) {
     removeEventListener(surface);
 }
 /** The live broadcast's name for setCurrentEffect. */
 public final boolean applyEffect(CameraEffect effect) {
     return setCurrentEffect(effect);
 }
 /**
  * Queues an AssetPrepareRunnable built with false on the executor from b.a() and returns without
  * waiting for it.
  */
 public final void randomRefresh(boolean something) {
     b.a().execute(com.facebook.tools.dextr.runtime.a.d.a(new AssetPrepareRunnable(this, false), 1585892854));
 }
 /** The facade's name for randomRefresh. */
 public final void scheduleRefresh(boolean something) {
     randomRefresh(something);
 }
 /** The facade's name for onTouchEvent. */
 public final boolean handleTouch(MotionEvent event) {
     return onTouchEvent(event);
 }
 /**
  * The request and its AssetFetchCallback get the same two id lists, and the callback is bound to
  * the loader's RemoteAssetStore before the request is scheduled on b.a().
  */
 public final void downloadAssets(List<String> seenIds, List<String> newIds) {
     RemoteAssetStore assetLoaderRef = sharedInstance.effectAssetLoader.remoteAssetStore;
     AssetFetchCallback fetchCallback = new AssetFetchCallback(assetLoaderRef, seenIds, newIds);
     com.dalnera.common.network.api.ApiRequest request = AssetRequests.createFetchRequest(seenIds, newIds);
     request.callback = fetchCallback;
     com.dalnera.common.task.TaskScheduler.schedule(request, b.a());
 }
 /**
  * Resets the effect source in memory and removes the saved snapshot key; effects becomes an
  * immutable empty list, so code that reads getEffectList must not add to it.
  */
 public final void clearAssets() {
     IgCameraAssetManager sharedObj = sharedInstance;
     Context context = this.appContext;
     EffectSource effectSource = sharedObj.effectSource;
     effectSource.requestTime = 0L;
     effectSource.responseTime = 0L;
     effectSource.lastRefreshTime = 0L;
     effectSource.cachedResponse = null;
     effectSource.cachedEffectIds = null;
     effectSource.cachedAssetIds = null;
     effectSource.cachedMetadata = null;
     effectSource.effects = Collections.emptyList();
     effectSource.loadingEffect = null;
     effectSource.refreshCount = 0;
     context.getSharedPreferences("ig_mq_asset_prefs", Context.MODE_PRIVATE).edit().remove("prefs_asset_snapshot_key").apply();
 }

    /**
     * Checks its preconditions in order: face-tracker model, coordinator, render manager. Any one
     * that is missing logs, leaves the renderer untouched and returns false.
     */
    public static boolean refreshEffectSetup(IgCameraControllerImpl controller) {
           boolean success;
           if (!sharedInstance.faceTrackerModel.isDownloaded()) {
               com.facebook.c.a.a.b("IgCameraControllerImpl", "refreshMQEffectSetup() FT model does not exist");
               success = false;
           } else if (controller.coordinator == null) {
               com.facebook.c.a.a.b("IgCameraControllerImpl", "refreshMQEffectSetup() mCoordinator is null");
               success = false;
           } else {
               CameraRenderManager renderManager = controller.coordinator.renderManager;
               if (renderManager == null) {
                   com.facebook.c.a.a.b("IgCameraControllerImpl", "refreshMQEffectSetup() mediaPipeController is null");
                   success = false;
               } else {
                   CameraEffect loadedEffect = controller.currentEffect;
                   // Fall back to the loading effect while the selected one is not ready yet.
                   if (loadedEffect != null && (!loadedEffect.isDownloaded() || loadedEffect.needsExtraModel && !sharedInstance.extraModel.isDownloaded())) {
                       if (sharedInstance.effectSource.loadingEffect == null) {
                           com.facebook.c.a.a.b("IgCameraControllerImpl", "refreshMQEffectSetup() loading effect is not ready");
                           loadedEffect = null;
                       } else {
                           loadedEffect = sharedInstance.effectSource.loadingEffect;
                       }
                   }
                   // The pipeline is built only when there is something to show and none exists
                   // yet; later calls reuse it.
                   if (loadedEffect != null && controller.pipeline == null) {
                       Context context = controller.appContext;
                       AnalyticsLoggerImpl analyticsLoggerImpl = controller.analyticsLogger;
                       GPUTimerImpl gpuTimerImpl = renderManager.mediaPipeline.d.c.k;
                       // The "show_camera_debug_info" preference, false by default, supplies both
                       // debug flags of the render configuration.
                       boolean enableDebugCallback = com.dalnera.settings.prefs.AppPreferences.getInstance().prefs.getBoolean("show_camera_debug_info", false);
                       com.facebook.ah.d.ai renderConfiguration = new com.facebook.ah.d.ai(enableDebugCallback, enableDebugCallback, false, 0);
                       FaceTrackerDataProviderConfig faceTrackerConfig = new FaceTrackerDataProviderConfig(true);
                       // When bz.a() is true the pipeline's work goes through a SerialExecutor
                       // over b.a(); otherwise b.a() is used directly.
                       Executor executor = com.dalnera.c.g.bz.a().booleanValue() ? new com.dalnera.common.util.executor.SerialExecutor(new com.dalnera.common.util.executor.SerialExecutorBuilder(com.dalnera.common.util.executor.ExecutorConfig.DEFAULT, b.a())) : b.a();
                       // A new pool is made each time a pipeline is built, with one thread per
                       // available processor, so 8 processors give 8 threads.
                       ScheduledExecutorService executorService = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors());
                       Context appContext = context.getApplicationContext();
                       com.facebook.cameracore.mediapipeline.arengineservices.igeffectservicehost.a igEffectServiceHost = new com.facebook.cameracore.mediapipeline.arengineservices.igeffectservicehost.a(appContext, faceTrackerConfig, analyticsLoggerImpl);
                       List arEngineDependencies = Collections.emptyList();
                       com.facebook.ah.d.ah arEngineOrchestrator = new com.facebook.ah.d.ah(renderConfiguration, context, executorService, igEffectServiceHost, arEngineDependencies);
                       CameraFeatureFlags cameraFeatureFlags = new CameraFeatureFlags();
                       // Static read of the engine default; the value itself is not used.
                       Object unusedDefault = com.facebook.ah.d.af.U;
                       ErrorLogger errorLogger = new ErrorLogger();
                       com.facebook.ah.d.q lockless = new com.facebook.ah.d.q();
                       com.facebook.cameracore.c.h assetManager = new com.facebook.cameracore.c.h();
                       com.facebook.cameracore.c.a platformDependencyFactory = new com.facebook.cameracore.c.a(cameraFeatureFlags, assetManager);
                       com.facebook.cameracore.c.b cachingPlatformFactory = new com.facebook.cameracore.c.b(platformDependencyFactory);
                       com.facebook.ah.d.k clientHandler = new com.facebook.ah.d.k();
                       com.facebook.ah.d.af newPipeline = new com.facebook.ah.d.af(executor, context, arEngineOrchestrator, cameraFeatureFlags, errorLogger, lockless, cachingPlatformFactory, clientHandler);
                       // The orchestrator takes the render manager's GPU timer only when it
                       // differs from the one it holds; a non-null timer gets an "AREngineDoFrame"
                       // handle, and a null one sets h to -1.
                       if (gpuTimerImpl != arEngineOrchestrator.g) {
                           arEngineOrchestrator.g = gpuTimerImpl;
                           if (arEngineOrchestrator.g != null) {
                               arEngineOrchestrator.h = arEngineOrchestrator.g.createTimerHandle("AREngineDoFrame");
                           } else {
                               arEngineOrchestrator.h = -1;
                           }
                       }
                       // Stored before the handler list is built, because the handler below wraps
                       // controller.pipeline.
                       controller.pipeline = newPipeline;
                       com.facebook.cameracore.mediapipeline.a.d[] effectHandlers = new com.facebook.cameracore.mediapipeline.a.d[1];
                       com.facebook.ah.d.af currentPipeline = controller.pipeline;
                       effectHandlers[0] = new com.facebook.cameracore.mediapipeline.a.d(currentPipeline);
                       List<com.facebook.cameracore.mediapipeline.a.d> handlerList = Arrays.asList(effectHandlers);
                       com.facebook.cameracore.e.a.h frameProcessor = renderManager.renderer;
                       // Detach handlers that are being replaced.
                       for (com.facebook.cameracore.mediapipeline.a.d handler : frameProcessor.k) {
                           if (!handlerList.contains(handler)) {
                               // Only a handler that is not in the new list is detached; a null f
                               // skips the first call, and a non-e handler skips the second.
                               if (handler.f != null) {
                                   handler.f.a((com.facebook.videocodec.effects.a.a.e) handler.a);
                               }
                               if (handler.a instanceof com.facebook.videocodec.effects.a.a.e) {
                                   ((com.facebook.videocodec.effects.a.a.e) handler.a).a((com.facebook.cameracore.e.a.g) null);
                               }
                           }
                       }
                       // Each new handler takes the renderer's m_3 listener and o, and a handler
                       // whose a is the pipeline becomes frameProcessor.h.
                       for (com.facebook.cameracore.mediapipeline.a.d handler : handlerList) {
                           com.facebook.cameracore.e.a.g frameListener = frameProcessor.m_3;
                           if (handler.a instanceof com.facebook.videocodec.effects.a.a.e) {
                               handler.f = frameListener;
                               ((com.facebook.videocodec.effects.a.a.e) handler.a).a(frameListener);
                           }
                           handler.e = frameProcessor.o;
                           if (handler.a instanceof com.facebook.ah.d.af) {
                               frameProcessor.h = (com.facebook.ah.d.af) handler.a;
                           }
                       }
                       // This runs before k is replaced, so the detach loop above compared against
                       // the previous handlers.
                       frameProcessor.d.a(15, handlerList);
                       // Replacing k gives the next rebuild's detach loop the current handlers.
                       frameProcessor.k.clear();
                       frameProcessor.k.addAll(handlerList);
                   }
                   // loadedEffect may be null here; buildEffectConfig receives it as it is.
                   com.facebook.ah.d.ak arEffectRequestConfig = sharedInstance.buildEffectConfig(loadedEffect, controller, controller.assetLoader);
                   if (arEffectRequestConfig != null) {
                       // The flag is true only when an effect was chosen and the config's a is
                       // non-null.
                       renderManager.applyEffect(arEffectRequestConfig, loadedEffect != null && arEffectRequestConfig.a != null);
                       success = true;
                   } else {
                       // With no config for the effect, a config built from nulls is applied with
                       // false so the renderer shows no effect, and the call reports false.
                       renderManager.applyEffect(sharedInstance.buildEffectConfig(null, null, null), false);
                       success = false;
                   }
               }
           }
           return success;
    }

 /**
  * Returns false before initialize instead of throwing.
  */
 public final boolean isReady() {
     return sharedInstance != null && sharedInstance.isReady();
 }
 /**
  * Returns false when there is no coordinator or effects are disabled, so the event stays
  * unhandled.
  */
 public final boolean onTouchEvent(MotionEvent event) {
     boolean handled = false;
     if (this.coordinator != null) {
         CameraRenderManager renderManager = this.coordinator.renderManager;
         if (renderManager.effectsEnabled) {
             handled = renderManager.touchController.a(event);
         }
     }
     return handled;
 }
 public final boolean isFaceTrackerLoaded() {
     return sharedInstance.extraModel.isDownloaded();
 }
 /**
  * Needs a non-null coordinator; the frame handler is kept weakly so that finishLoading can signal
  * it later.
  */
 public final void loadEffect(String id, String assetPath, int width, int height, lv editor) {
     ReverseFramesHandler frameHandler = new ReverseFramesHandler(id, new FrameSource(this, editor, assetPath));
     this.pendingLoad = new WeakReference<ReverseFramesHandler>(frameHandler);
     com.facebook.cameracore.mediapipeline.b.c renderConfig = new com.facebook.cameracore.mediapipeline.b.c(width, height, frameHandler, this.coordinator.resourceHelper, this.coordinator.eventDispatcher, new MediaPipeEventForwarder(this));
     this.coordinator.renderManager.mediaPipeline.a(renderConfig);
 }
 /**
  * Does nothing when no coordinator has been created.
  */
 public final void submitEvent(com.facebook.cameracore.mediapipeline.render.OutputSurface surface) {
     if (this.coordinator != null) {
         this.coordinator.renderManager.mediaPipeline.a(surface);
     }
 }
 /**
  * Does nothing unless a coordinator exists and effects are enabled: true calls
  * touchController.a() and sends a g event, false calls b() and sends an h event.
  */
 public final void setRecording(boolean isRecording) {
     if (this.coordinator != null && this.coordinator.renderManager.effectsEnabled) {
         CameraRenderManager renderManager = this.coordinator.renderManager;
         if (isRecording) {
             renderManager.touchController.a();
             renderManager.mediaPipeline.a(new com.facebook.videocodec.effects.a.c.g());
         } else {
             renderManager.touchController.b();
             renderManager.mediaPipeline.a(new com.facebook.videocodec.effects.a.c.h());
         }
     }
 }
 /**
  * The same wrapper object was given to the effect service host, so a logger set after the
  * pipeline is built still gets messages; passing null stops them.
  */
 public final void setAnalyticsLogger(com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.a analyticsLogger) {
     this.analyticsLogger.logger = analyticsLogger;
 }
 /**
  * The consumer is held weakly by the manager, both models and the asset loader, and each call
  * replaces all four references.
  */
 public final void setAnalyticsConsumer(com.dalnera.common.analytics.intf.j analyticsConsumer) {
     IgCameraAssetManager instance = sharedInstance;
     instance.analyticsModuleRef = new WeakReference<>(analyticsConsumer);
     instance.faceTrackerModel.analyticsModuleRef = new WeakReference<>(analyticsConsumer);
     instance.extraModel.analyticsModuleRef = new WeakReference<>(analyticsConsumer);
     EffectAssetLoader loader = instance.effectAssetLoader;
     loader.analyticsModuleRef = new WeakReference<>(analyticsConsumer);
 }
 /**
  * Only the first call sets the context, logger and user session; later calls keep them, even with
  * a different session.
  */
 public final void initialize(Context context, com.dalnera.service.session.UserSession userSession) {
     if (this.appContext == null) {
         this.appContext = context.getApplicationContext();
         this.analyticsLogger = new AnalyticsLoggerImpl();
         // The manager is built from the first controller's application context and reused by
         // every later controller.
         if (sharedInstance == null) {
             sharedInstance = IgCameraAssetManager.getInstance(this.appContext);
         }
         sharedInstance.effectAssetLoader.userSession = userSession;
     }
     if (this.assetLoader == null) {
         this.assetLoader = new ContextHolder(context);
     }
 }
 /**
  * Returns null unless a pipeline exists, pipeline.c() returns true and an effect is selected.
  */
 public final CameraEffect getActiveEffect() {
     return this.pipeline != null && this.pipeline.c() && this.currentEffect != null ? this.currentEffect : null;
 }
 public final CameraEffect getSelectedEffect() {
     return this.currentEffect;
 }
 /** The capture gesture's name for getSelectedEffect. */
 public final CameraEffect getEffect() {
     return getSelectedEffect();
 }
 /**
  * Returns the manager's own list, not a copy.
  */
 public final List<CameraEffect> getEffectList() {
     return sharedInstance.effectSource.effects;
 }
 public final void addListener(MessageListener listener) {
     this.listeners.add(new WeakReference<MessageListener>(listener));
 }
 /**
  * Listeners that have been collected are skipped, and the list is emptied only after the loop, so
  * each one must register again to get the next message.
  */
 public final void notifyListeners(String message) {
     Iterator iter = this.listeners.iterator();
     while (iter.hasNext()) {
         WeakReference reference = (WeakReference)iter.next();
         MessageListener listener = (MessageListener)reference.get();
         if (listener == null)
             continue;
         listener.onMessage(message);
     }
     this.listeners.clear();
 }
 /**
  * Sends message code 2 on success and 1 on failure; the reference is cleared only when the
  * handler is still alive.
  */
 public final void finishLoading(boolean success) {
     if (this.pendingLoad != null) {
         ReverseFramesHandler source = this.pendingLoad.get();
         if (source != null) {
             int messageCode = success ? 2 : 1;
             source.stateHandler.sendEmptyMessage(messageCode);
             this.pendingLoad = null;
         }
     }
 }
 /**
  * The expected count is the number of frames captured so far, so 90 frames gives 90.
  */
 public final void finishRecording(boolean paused) {
     if (this.pendingRecording != null) {
         RecordingOutput source = this.pendingRecording.get();
         if (source != null) {
             source.paused = paused;
             int totalFrames = source.frames.size();
             source.expectedFrameCount.set(totalFrames);
             this.pendingRecording = null;
         }
     }
 }
 /**
  * Resets only the three timestamps and keeps the cached data, then runs EffectLoadTask with no
  * parameters on executor a_3.
  */
 public final void clearStats() {
     IgCameraAssetManager instance = sharedInstance;
     EffectSource effectSource = instance.effectSource;
     effectSource.requestTime = 0L;
     effectSource.responseTime = 0L;
     effectSource.lastRefreshTime = 0L;
     com.dalnera.common.s.h<Void, Void, Void> analyticsTask = new EffectLoadTask(instance.appContext, instance.effectSource);
     Void[] params = new Void[0];
     analyticsTask.a(com.dalnera.common.s.h.a_3, params);
 }
    
    public final CameraEffect getLoadingEffect() {
        return sharedInstance.effectSource.loadingEffect;
    }

    /**
     * Forces the next refreshEffectSetup to build a new pipeline, and always returns null.
     */
    public static com.facebook.ah.d.af clearPipeline(IgCameraControllerImpl controller) {
        controller.pipeline = null;
        return null;
    }

    static boolean access$2100(IgCameraControllerImpl controller) {
        return refreshEffectSetup(controller);
    }

    static CameraSurfaceController access$2200(IgCameraControllerImpl controller) {
        return controller.coordinator;
    }

    static IgCameraAssetManager access$2300() {
        return sharedInstance;
    }

    /**
     * Needs initialize first; each call replaces the coordinator, which the other methods then
     * use.
     */
    public final de_2 createCoordinator(CaptureController captureController, View view) {
        checkInitialized();
        this.coordinator = new CameraSurfaceController(this.appContext, captureController, view, new EffectManager(this));
        return this.coordinator;
    }
}
