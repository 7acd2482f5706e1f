/*
 * Process-wide owner of camera effect assets, created once by getInstance from the application
 * context. The constructor restores the last asset list from SharedPreferences if that list passes
 * validation. It then builds the model, segmentation and effect managers around the shared
 * EffectSource registry and starts deleting outdated files. startDownloads puts the pending model
 * parts and base asset parts into one downloadTask. When nothing is pending it calls
 * notifyAssetsReady, which posts events and queues the first batch of effects. buildEffectSession
 * combines an unzipped effect with the resolved model paths to make the session object handed to
 * the camera controller.
 */
package com.bririnix.camera.effect.encoding;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.facebook.cameracore.mediapipeline.services.instruction.interfaces.b;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.EffectMetadata;
import com.bririnix.camera.effect.model.EffectSource;
import com.bririnix.camera.effect.model.EffectSourceParser;
import com.bririnix.camera.effect.mq.config.AssetConfig;
import com.bririnix.camera.mpfacade.MediaPipeFlags;
import com.bririnix.camera.mpfacade.SimpleEvent;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IgCameraAssetManager implements com.dalnera.common.analytics.intf.j {
    /**
     * The field is volatile so that the double-checked locking in getInstance sees a fully built
     * instance.
     */
    private static volatile IgCameraAssetManager instance;

    /**
     * Makes sure the CameraEvent in notifyAssetsReady is posted at most once for each instance.
     */
    private boolean mpfacadeReported;

    public Context appContext;
    public final EffectSource assetRegistry = new EffectSource();
    final File assetsDir;
    /**
     * Set by AssetPrepareRunnable and false until a pass has run, so isEffectsEnabled stays false
     * until then.
     */
    boolean hasStorageSpace;
    public ModelAssetManager modelManager;
    public EffectDownloader effectDownloader;
    public SegmentationAssetManager arAssets;
    /**
     * A non-null value means a batch is in progress: startDownloads does nothing while it is set,
     * and clearDownloadTask resets it.
     */
    com.dalnera.creation.d.c downloadTask;
    /**
     * Replaced on each preparation pass and handed to the download tasks as their id.
     */
    String sessionId;
    /**
     * Held weakly; when the reference is unset or cleared, getModuleName reports
     * "unknown_ig_composer".
     */
    WeakReference<com.dalnera.common.analytics.intf.j> analyticsModuleRef;
    /**
     * The names the camera controller reads these under: the registry, the face tracker models
     * (modelManager), the extra models that some effects need (the segmentation models) and the
     * loader of a single effect that is picked before the batch has brought it.
     */
    public final EffectSource effectSource = assetRegistry;
    public final ModelAssetManager faceTrackerModel;
    public final SegmentationAssetManager extraModel;
    public final EffectAssetLoader effectAssetLoader;

    /**
     * Passed as the completion callback to each manager's refresh in AssetPrepareRunnable.
     */
    com.dalnera.common.api.base.ApiCallback<String> downloadCallback = new AssetInfoCallback(this);

    private IgCameraAssetManager(Context context) {
        appContext = context;
        assetsDir = com.dalnera.common.storage.cache.CacheDirectories.getCacheDir(appContext, "ig_mq_assets_dir", false);

        // This number is compared with the snapshot version only when versioned models are off.
        final int versionNumber = com.dalnera.c.g.cd.c().intValue();
        EffectSource snapshot = loadCachedSnapshot(versionNumber);

        if (snapshot != null) {
            // Tracker and segmentation entries are restored only when their features are on, so a
            // snapshot taken with a different setting does not fill them.
            assetRegistry.setModels(snapshot.getModels(), snapshot.getModelVersions(), snapshot.assetVersion);
            if (ModelAssetManager.isVersionedModelsEnabled()) {
                assetRegistry.setTrackerModels(snapshot.getTrackerModels(), snapshot.trackerVersion);
            }
            assetRegistry.setEffectModels(snapshot.getEffectModels(), snapshot.getEffectModelVersions(),
                    snapshot.assetVersion);
            if (SegmentationAssetManager.isSupported(appContext)) {
                   assetRegistry.setSegmentationModels(snapshot.getSegmentationModels(), snapshot.segmentationVersion);
            }
            assetRegistry.setEffects(snapshot.effectsRevision, snapshot.effects, snapshot.baseAsset,
                    snapshot.formatVersion, snapshot.trackerVersion);
        }

        // The model manager is created before the effect downloader because the effect downloader
        // takes it as an argument.
        modelManager = new ModelAssetManager(appContext, assetRegistry);
        arAssets = new SegmentationAssetManager(appContext, assetRegistry);
        effectDownloader = new EffectDownloader(appContext, assetRegistry, modelManager);
        faceTrackerModel = modelManager;
        extraModel = arAssets;
        effectAssetLoader = new EffectAssetLoader(appContext, effectDownloader);

        // clean up outdated assets in the background
        List<File> outdatedEffects = new ArrayList<>();
        // Model files are collected for deletion only when versioned models are off, and
        // segmentation files only when segmentation is not supported on this device.
        if (!ModelAssetManager.isVersionedModelsEnabled()) {
            outdatedEffects.addAll(modelManager.getOutdatedFiles());
        }
        if (!SegmentationAssetManager.isSupported(appContext)) {
            outdatedEffects.addAll(arAssets.getOutdatedFiles());
        }

        outdatedEffects.addAll(effectDownloader.getOutdatedFiles());
        com.dalnera.common.s.h<List<File>, Void, Void> cleanupTask = new AssetFileDeleteTask();
        List[] taskParams = {outdatedEffects};
        cleanupTask.a(com.dalnera.common.s.h.a_3, taskParams);
    }

    /**
     * Returns null, without touching the preferences, when nothing is stored. Any stored snapshot
     * that fails a check is removed from the preferences before null is returned, so the next
     * start does not parse it again.
     */
    private EffectSource loadCachedSnapshot(int versionNumber) {
        EffectSource snapshot = null;
        SharedPreferences prefs = appContext.getSharedPreferences("ig_mq_asset_prefs", Context.MODE_PRIVATE);
        String cached = prefs.getString("prefs_asset_snapshot_key", null);
        if (!TextUtils.isEmpty(cached)) {
            try {
                com.fasterxml.jackson.core.JsonParser parser = com.dalnera.common.json.JsonFactories.factory.createParser(cached);
                parser.nextToken();
                snapshot = EffectSourceParser.parseFromJson(parser);
            } catch (IOException e) {
                com.facebook.c.a.a.b("IgCameraAssetManager", "IOException on reading cached copy of AssetSnapshot", e);
            } finally {
                // This runs after a parse error, after a null result and after an unchecked
                // exception; in the last case the exception still propagates once the key has been
                // removed.
                if (snapshot == null) {
                    prefs.edit().remove("prefs_asset_snapshot_key").apply();
                }
            }

            if (snapshot == null) {
                return null;
            }

            // With versioned models on, only version 0 is rejected. With them off, the version
            // must equal versionNumber; for example, a snapshot at version 4 is dropped when
            // versionNumber is 5.
            if (snapshot.versionInfo == null ||
                    (ModelAssetManager.isVersionedModelsEnabled() && snapshot.versionInfo.version == 0) ||
                    (!ModelAssetManager.isVersionedModelsEnabled() && snapshot.versionInfo.version != versionNumber)) {
                prefs.edit().remove("prefs_asset_snapshot_key").apply();
                return null;
            }

            HashMap<String, EffectMetadata> models = snapshot.getModels();
            if (models.isEmpty()) {
                prefs.edit().remove("prefs_asset_snapshot_key").apply();
                return null;
            }

            // A single model with null metadata or an empty checksum invalidates the whole
            // snapshot.
            for (EffectMetadata metadata : models.values()) {
                if (metadata == null || TextUtils.isEmpty(metadata.checksum)) {
                    prefs.edit().remove("prefs_asset_snapshot_key").apply();
                    return null;
                }
            }

            // When no format version is stored, the default is -1, so any snapshot with a format
            // version such as 3 is dropped.
            int cachedVersion = prefs.getInt("prefs_effect_format_version_key", -1);
            if (snapshot.formatVersion != cachedVersion) {
                prefs.edit().remove("prefs_asset_snapshot_key").apply();
                return null;
            }

            if (!snapshot.effects.isEmpty()) {
                ArrayList<CameraEffect> effects = new ArrayList<>(snapshot.effects);
                EffectDownloader.prepareCachedEffects(effects, appContext);
            } else {
                prefs.edit().remove("prefs_asset_snapshot_key").apply();
                return null;
            }
        }
        return snapshot;
    }

    /**
     * The first caller's context wins; contexts passed on later calls are ignored once the
     * instance exists.
     */
    public static IgCameraAssetManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IgCameraAssetManager.class) {
                if (instance == null) {
                    instance = new IgCameraAssetManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Only the model and effect downloaders are checked here; segmentation downloads do not block
     * this call.
     */
    static void startDownloadsIfIdle(IgCameraAssetManager assetManager) {
        if (!assetManager.modelManager.isDownloading.get() && !assetManager.effectDownloader.isDownloading.get()) {
            assetManager.startDownloads();
        }
    }

    /**
     * Always returns null.
     */
    static com.dalnera.creation.d.c clearDownloadTask(IgCameraAssetManager assetManager) {
        assetManager.downloadTask = null;
        return null;
    }

    /**
     * Returns an empty ak when there is no effect or the registry has no models. It returns null
     * while the effect is not unzipped or while any model file cannot be resolved. Otherwise it
     * returns a fully configured session.
     */
    public final com.facebook.ah.d.ak buildEffectSession(
            CameraEffect cameraEffect,
            IgCameraControllerImpl controller,
            ContextHolder contextHolder) {

        if (cameraEffect == null || modelManager.assetSource.getModels().isEmpty()) {
            return new com.facebook.ah.d.ak();
        } else if (TextUtils.isEmpty(cameraEffect.unzippedPath)) {
            return null;
        }

        Map<String, String> models = AssetFileUtil.resolveModelPaths(modelManager.activeDirectory,
                modelManager.getModelMetadata());
        if (models.isEmpty()) {
            return null;
        }

        // The extra models are optional: an empty map leaves both names null and the session is
        // still built.
        Map<String, String> arModels = AssetFileUtil.resolveModelPaths(arAssets.activeDirectory, arAssets.getModelMetadata());
        String segmentationModel = null;
        String handGestureModel = null;
        if (!arModels.isEmpty()) {
            // The entries are looked up under the first two keys in com.facebook.ah.a.a.a; a key
            // that is absent gives null.
            segmentationModel = arModels.get(com.facebook.ah.a.a.a[0]);
            handGestureModel = arModels.get(com.facebook.ah.a.a.a[1]);
        }

        if (cameraEffect.isExperimental) {
            com.dalnera.c.g.cm.c();
        }

        com.facebook.ah.d.w args = new com.facebook.ah.d.w();
        // The map is copied, so later changes to args.a do not reach the map returned by
        // resolveModelPaths.
        args.a = new HashMap<String, String>(models);
        if (!arModels.isEmpty()) {
            args.g = arModels.get(com.facebook.ah.a.a.a[0]);
            args.h = arModels.get(com.facebook.ah.a.a.a[1]);
        }
        args.l = cameraEffect.unzippedPath;
        args.s = cameraEffect.id;
        args.t = cameraEffect.instanceId;
        args.u = cameraEffect.name;
        // The value of w depends only on whether DeviceUtil reports a low-end device.
        if (com.dalnera.common.util.DeviceUtil.isLowEndDevice(appContext)) {
            args.w = com.facebook.cameracore.b.k.k;
        } else {
            args.w = com.facebook.cameracore.b.k.h;
        }
        com.facebook.cameracore.mediapipeline.arengineservices.interfaces.g servicesConfig =
                new com.facebook.cameracore.mediapipeline.arengineservices.interfaces.g();
        servicesConfig.d = new com.facebook.cameracore.mediapipeline.services.captureevent.a.c(
                new com.facebook.cameracore.mediapipeline.services.captureevent.implementation.a());
        servicesConfig.i = new b(contextHolder);
        servicesConfig.m = new com.facebook.cameracore.mediapipeline.dataproviders.motion.a.a(
                new com.facebook.cameracore.mediapipeline.dataproviders.motion.implementation.e(appContext));
        servicesConfig.t = new com.facebook.cameracore.mediapipeline.dataproviders.segmentation.interfaces.a(
                segmentationModel, handGestureModel);
        args.x = new com.facebook.cameracore.mediapipeline.arengineservices.interfaces.h(servicesConfig);

        return new com.facebook.ah.d.ak(new com.facebook.ah.d.x(args), controller);
    }

    /** The camera controller's name for buildEffectSession. */
    public final com.facebook.ah.d.ak buildEffectConfig(CameraEffect cameraEffect, IgCameraControllerImpl controller, ContextHolder contextHolder) {
        return buildEffectSession(cameraEffect, controller, contextHolder);
    }

    /** Starts the face tracker models' download (with the base assets) unless one is running. */
    public final void downloadFaceTrackerModel() {
        startDownloadsIfIdle(this);
    }

    /** The camera controller's name for isEffectsEnabled. */
    public final boolean isReady() {
        return isEffectsEnabled();
    }

    /**
     * Returns true only when storage is sufficient and the effect list is not empty; then either
     * the by flag or ready models is enough.
     */
    public final boolean isEffectsEnabled() {
        if (hasStorageSpace && !assetRegistry.effects.isEmpty()) {
            return com.dalnera.c.g.by.c().booleanValue() || modelManager.hasModelsReady();
        } else {
            return false;
        }
    }

    /**
     * The model parts come first in the list, followed by the base asset and then the optional,
     * experimental, media pipe, mq and mp assets, each added only when its flag is on. The method
     * does nothing while a downloadTask is set.
     */
    final synchronized void startDownloads() {
        if (downloadTask == null) {
            final ArrayList<com.dalnera.creation.d.d> downloadStep = new ArrayList<>();
            final List<com.dalnera.creation.d.h> downloadParts = new LinkedList<>();
            downloadParts.addAll(modelManager.getPendingDownloads(downloadStep));

            List<com.dalnera.creation.d.h> moreDownloadParts = new ArrayList<>();
            effectDownloader.addDownload(effectDownloader.assetSource.baseAsset, moreDownloadParts);
            if (AssetConfig.isOptionalAssetEnabled(effectDownloader.context)) {
                effectDownloader.addDownload(effectDownloader.assetSource.optionalAsset, moreDownloadParts);
            }
            if (com.dalnera.c.g.ey.c().booleanValue()) {
                effectDownloader.addDownload(effectDownloader.assetSource.experimentalAsset, moreDownloadParts);
            }
            if (MediaPipeFlags.getInstance().mpEnabled) {
                effectDownloader.addDownload(effectDownloader.assetSource.mediaPipeAsset, moreDownloadParts);
            }
            if (MediaPipeFlags.getInstance().isMqAnyEnabled()) {
                effectDownloader.addDownload(effectDownloader.assetSource.mqAsset, moreDownloadParts);
            }
            if (MediaPipeFlags.getInstance().isMpAnyEnabled()) {
                effectDownloader.addDownload(effectDownloader.assetSource.mpAsset, moreDownloadParts);
            }
            downloadParts.addAll(moreDownloadParts);

            // When nothing is pending, the assets count as ready at once; notifyAssetsReady is
            // synchronized on the same lock, which is reentrant, so calling it here does not
            // block.
            if (downloadParts.isEmpty()) {
                notifyAssetsReady(this);
            } else {
                downloadTask = new com.dalnera.creation.d.c(new com.dalnera.creation.d.a(this,
                        "ig_face_effect_download_step", "fm", sessionId));
                // downloadStep was filled by getPendingDownloads and is passed to the listener
                // along with the manager.
                downloadTask.c = new ModelDownloadListener(this, downloadStep);
                downloadTask.a(downloadParts);
                downloadTask.a();
            }
        }
    }

    @Override
    public String getModuleName() {
        com.dalnera.common.analytics.intf.j analyticsModule =
                analyticsModuleRef == null ? null : analyticsModuleRef.get();
        return analyticsModule != null ? analyticsModule.getModuleName() : "unknown_ig_composer";
    }

    /**
     * A SimpleEvent is posted on every call; the CameraEvent is posted only on the first. Each
     * call then queues the first batch of effects.
     */
    public static void notifyAssetsReady(IgCameraAssetManager assetManager) {
        com.dalnera.common.events.EventBus.instance.post(new SimpleEvent());
        if (!assetManager.mpfacadeReported) {
            com.dalnera.common.events.EventBus.instance.post(new com.bririnix.camera.mpfacade.CameraEvent());
            assetManager.mpfacadeReported = true;
        }

        assetManager.downloadVisibleEffects();
    }

    private synchronized void downloadVisibleEffects() {
        final List<com.dalnera.creation.d.h> downloadParts = new ArrayList<>();
        List<CameraEffect> effects = assetRegistry.effects;

        // The batch is limited by the wifi or the non-wifi setting and by the list length; for
        // example, a wifi limit of 10 with 4 effects gives 4.
        final int initialBatchSize = Math.min(
                (com.dalnera.common.util.network.NetworkUtil.isWifiConnected(effectDownloader.context)
                        ? com.dalnera.c.g.bt.c()
                        : com.dalnera.c.g.bs.c()).intValue(), effects.size());

        Integer.valueOf(initialBatchSize);
        // Only the first initialBatchSize effects in registry order are queued; the rest are left
        // to other callers.
        for (int i = 0; i < initialBatchSize; i++) {
            CameraEffect effect = effects.get(i);
            effectDownloader.addDownload(effect, downloadParts);
        }
        // When every effect in the batch adds no parts, no task is created and downloadTask is
        // left unchanged.
        if (!downloadParts.isEmpty()) {
            downloadTask = new com.dalnera.creation.d.c(new com.dalnera.creation.d.a(this,
                    "ig_face_effect_download_step", "fe", sessionId));
            downloadTask.c = new EffectDownloadListener(this);
            downloadTask.a(downloadParts);
            downloadTask.a();
        }
    }
}
