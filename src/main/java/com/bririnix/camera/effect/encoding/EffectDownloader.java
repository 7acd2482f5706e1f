package com.bririnix.camera.effect.encoding;

import android.content.Context;

import com.bririnix.camera.effect.encoding.metadata.MetadataFetchListener;
import com.bririnix.camera.effect.encoding.metadata.MetadataResult;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.EffectMetadata;
import com.bririnix.camera.effect.model.EffectSource;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.storage.cache.CacheDirectories;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the face effects ("fe" files): fetches the effect list (creatives/face_effects/, in the
 * asset snapshot's format), stores it in the asset registry, and downloads and unzips the effect
 * assets that are asked for. Each effect's zip is named by its file id and unzipped beside it.
 */
public final class EffectDownloader extends BaseEffectLoader {
    /** The face models the effects need, fetched and downloaded with them. */
    final ModelAssetManager models;

    EffectDownloader(Context context, EffectSource source, ModelAssetManager models) {
        super(context, source);
        this.models = models;
    }

    /**
     * Marks the effects whose assets are already unzipped in the effects directory, so that they
     * can be used without a download.
     */
    static void prepareCachedEffects(List<CameraEffect> effects, Context context) {
        File directory = new File(CacheDirectories.getCacheDir(context, "ig_mq_assets_dir", false), "fe");
        for (CameraEffect effect : effects) {
            if (effect == null || effect.fileId == null) {
                continue;
            }
            File unzipped = AssetFileUtil.unzippedDirectory(directory, effect, false);
            if (unzipped.isDirectory()) {
                effect.unzippedPath = unzipped.getAbsolutePath();
            }
        }
    }

    /**
     * Adds the download of the effect's asset, unless there is no effect, it is on the device
     * already or it names no asset. The asset is unzipped as soon as it has arrived.
     */
    final void addDownload(final CameraEffect effect, List<com.dalnera.creation.d.h> downloads) {
        if (effect == null || effect.isDownloaded() || effect.assetUrl == null || effect.fileId == null) {
            return;
        }
        final File directory = this.activeDirectory;
        com.dalnera.creation.d.d unzip = new com.dalnera.creation.d.d() {
            @Override
            public void a() {
                AssetFileUtil.unzipAsset(effect, directory, EffectDownloader.this.waterfallId, EffectDownloader.this, EffectDownloader.this.context);
            }
        };
        int before = downloads.size();
        BaseEffectLoader.addEffect(downloads, effect.assetType, unzip, "fe", effect.assetUrl, null, effect.fileId, directory);
        if (downloads.size() > before) {
            this.isDownloading.set(true);
        }
    }

    /** The assets of the listed effects and special assets: each zip and its unzipped directory. */
    @Override
    public final HashMap<String, EffectMetadata> getModelMetadata() {
        HashMap<String, EffectMetadata> files = new HashMap<>();
        List<CameraEffect> all = new ArrayList<>(this.assetSource.effects);
        all.add(this.assetSource.baseAsset);
        all.add(this.assetSource.optionalAsset);
        all.add(this.assetSource.experimentalAsset);
        all.add(this.assetSource.mediaPipeAsset);
        all.add(this.assetSource.mqAsset);
        all.add(this.assetSource.mpAsset);
        for (CameraEffect effect : all) {
            if (effect == null || effect.fileId == null) {
                continue;
            }
            files.put(effect.fileId, null);
            EffectMetadata unzipped = new EffectMetadata();
            unzipped.fileName = AssetFileUtil.unzippedDirectory(this.activeDirectory, effect, false).getName();
            files.put(unzipped.fileName, unzipped);
        }
        return files;
    }

    @Override
    final String getLogTag() {
        return "EffectDownloader";
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    final void fetchMetadata(final MetadataFetchListener listener, ApiCallback<MetadataResult> callback) {
        final ApiCallback target = callback;
        UserSessionManager sessions = UserSessionManager.instance;
        UserSession session = sessions != null ? sessions.getSession() : null;
        ApiRequest<EffectSource> request = new ApiRequest<>(session);
        request.path = "creatives/face_effects/";
        request.responseHandler = new JsonResponseHandler<>(EffectSource.class);
        request = request.build();
        request.callback = new ApiCallback<EffectSource>() {
            @Override
            public void onStart() {
                target.onStart();
            }

            @Override
            public void onSuccess(EffectSource response) {
                target.onSuccess(response);
            }

            @Override
            public void onFail(ApiError<EffectSource> error) {
                target.onFail(error);
            }

            @Override
            public void onFinish() {
                target.onFinish();
                listener.onFetchFinished();
            }
        };
        com.dalnera.common.task.TaskScheduler.schedule(request, com.dalnera.common.util.b.b.a());
    }

    @Override
    final String getAssetType() {
        return "fe";
    }

    @Override
    final String getAssetPrefix() {
        return "fe";
    }

    @Override
    final long getTimestamp() {
        return this.assetSource.lastRefreshTime;
    }

    /** A fetched list replaces the registry's effects, keeping what is unzipped already, and is saved. */
    @Override
    final void onMetadataReceived(Object metadata) {
        EffectSource fetched = (EffectSource) metadata;
        List<CameraEffect> effects = new ArrayList<>(fetched.effects);
        prepareCachedEffects(effects, this.context);
        EffectSource source = this.assetSource;
        synchronized (source) {
            source.setEffects(fetched.effectsRevision, effects, fetched.baseAsset, fetched.formatVersion, fetched.trackerVersion);
            source.optionalAsset = fetched.optionalAsset;
            source.experimentalAsset = fetched.experimentalAsset;
            source.mediaPipeAsset = fetched.mediaPipeAsset;
            source.mqAsset = fetched.mqAsset;
            source.mpAsset = fetched.mpAsset;
            source.lastRefreshTime = System.currentTimeMillis();
        }
        new EffectLoadTask(this.context, source).a(com.dalnera.common.s.h.a_3, new Void[0]);
    }

    @Override
    final boolean hasEffects() {
        return !this.assetSource.effects.isEmpty();
    }
}
