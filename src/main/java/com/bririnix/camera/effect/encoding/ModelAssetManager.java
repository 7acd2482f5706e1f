/*
 * Fetches the face model list for the loader's default version from creatives/face_models/ and
 * turns it into download tasks of type "fm". A fetched list is only held in memory by saveEffects.
 * When versioning is on and such a list is waiting, its files go into the cache directory and a
 * deferred step applies them once the batch ends. Otherwise the files of the current list that are
 * missing from the active directory are fetched. The current models, their version and the
 * response time live on the shared EffectSource.
 */
package com.bririnix.camera.effect.encoding;

import android.content.Context;

import com.bririnix.camera.effect.assets.EffectVersionInfo;
import com.bririnix.camera.effect.encoding.metadata.MetadataFetchListener;
import com.bririnix.camera.effect.encoding.metadata.MetadataResponseHandler;
import com.bririnix.camera.effect.encoding.metadata.MetadataResult;
import com.bririnix.camera.effect.model.EffectMetadata;
import com.bririnix.camera.effect.model.EffectSource;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the face models that the camera effects run on ("fm" files). The server's list
 * (creatives/face_models/) is stored in the asset registry; with versioned models a newly
 * announced list is downloaded into its own version directory and only applied once it is there,
 * otherwise the missing files of the current list are downloaded in place.
 */
public final class ModelAssetManager extends CachedEffectLoader {
    /** The models the server announced last and that are not applied yet (versioned models). */
    private HashMap<String, EffectMetadata> announcedModels = new HashMap<>();

    ModelAssetManager(Context context, EffectSource source) {
        super(context, source);
    }

    /**
     * usesVersioning delegates here, so this flag picks the branch that pendingDownloads takes.
     */
    public static boolean isVersionedModelsEnabled() {
        return com.dalnera.c.g.versionedFaceModels.c();
    }

    /** Whether every model of the current list is on the device. */
    public final boolean hasModelsReady() {
        HashMap<String, EffectMetadata> models = getCachedEffects();
        // An empty list counts as not ready; otherwise the number of files found must equal the
        // number of entries, e.g. three models with two files on disk gives false.
        return !models.isEmpty() && EffectFiles.findEffectFiles(this.activeDirectory, models).size() == models.size();
    }

    /**
     * The downloads still needed: a newly announced list into its version directory (applied by
     * a step added to steps once the batch is done), else the files of the current list that are
     * missing from the active directory.
     */
    final synchronized List<com.dalnera.creation.d.h> getPendingDownloads(List<com.dalnera.creation.d.d> steps) {
        List<com.dalnera.creation.d.h> downloads = pendingDownloads(steps);
        if (!downloads.isEmpty()) {
            // Set only when there is work; ModelDownloadListener clears it when the batch ends.
            this.isDownloading.set(true);
        }
        return downloads;
    }

    private List<com.dalnera.creation.d.h> pendingDownloads(List<com.dalnera.creation.d.d> steps) {
        // All three are needed: the flag, a waiting list and a target directory; failing any one
        // falls back to the current list.
        if (usesVersioning() && !this.announcedModels.isEmpty() && this.cacheFile != null) {
            // Copied into finals now, so the step applies exactly this list, directory and version
            // even if saveEffects swaps announcedModels before the batch ends.
            final HashMap<String, EffectMetadata> announced = this.announcedModels;
            final File directory = this.cacheFile;
            final int version = this.defaultVersion;
            // The step is only added to the caller's list here; ModelDownloadListener runs it
            // after the downloads, so the new list is applied only once its files are there.
            steps.add(new com.dalnera.creation.d.d() {
                @Override
                public void a() {
                    applyEffects(version, announced, directory);
                }
            });
            // Only files missing from the version directory are fetched, so files left by an
            // earlier partial batch are not downloaded again.
            return missingFiles(announced, directory);
        }
        return missingFiles(getCachedEffects(), this.activeDirectory);
    }

    private static List<com.dalnera.creation.d.h> missingFiles(HashMap<String, EffectMetadata> models, File directory) {
        // A copy, so removing found entries leaves the caller's map untouched.
        HashMap<String, EffectMetadata> missing = new HashMap<>(models);
        List<File> present = EffectFiles.findEffectFiles(directory, models);
        for (String name : models.keySet()) {
            EffectMetadata metadata = models.get(name);
            String fileName = metadata != null && metadata.fileName != null ? metadata.fileName : name;
            // findEffectFiles builds the same new File(directory, name), and File equality
            // compares paths. Example: "a" named "a.bin" is on disk and "b" has null metadata and
            // no file, so only "b" is left, to be downloaded under its key.
            if (present.contains(new File(directory, fileName))) {
                missing.remove(name);
            }
        }
        return missing.isEmpty() ? new ArrayList<com.dalnera.creation.d.h>() : CachedEffectLoader.toEffectList("fm", missing, directory);
    }

    @Override
    final String getLogTag() {
        return "ModelAssetManager";
    }

    @Override
    final HashMap<String, EffectMetadata> parseMetadata(MetadataResult metadata) {
        // A reply without a models object gives an empty map, never null.
        return metadata.effects == null ? new HashMap<String, EffectMetadata>() : metadata.effects;
    }

    @Override
    final void applyVersion(int version) {
        // versionInfo is created on first use, so applying a version never hits null.
        if (this.source.versionInfo == null) {
            this.source.versionInfo = new EffectVersionInfo();
        }
        this.source.versionInfo.version = version;
    }

    @Override
    final void fetchMetadata(MetadataFetchListener listener, ApiCallback<MetadataResult> callback) {
        // Read once, so the request parameter and the version stamped on a reply that lacks one
        // are the same.
        int version = this.defaultVersion;
        UserSessionManager sessions = UserSessionManager.instance;
        // With no session manager the request is built with a null session.
        UserSession session = sessions != null ? sessions.getSession() : null;
        ApiRequest<MetadataResult> request = new ApiRequest<>(session);
        request.path = "creatives/face_models/";
        request.addParam("version", String.valueOf(version));
        request.responseHandler = new JsonResponseHandler<>(MetadataResult.class);
        request = request.build();
        // The callback goes on the built request, the object that is scheduled.
        request.callback = new MetadataResponseHandler(listener, callback, version);
        com.dalnera.common.task.TaskScheduler.schedule(request, com.dalnera.common.util.b.b.a());
    }

    @Override
    final synchronized void saveEffects(HashMap<String, EffectMetadata> models, long receivedTimestamp) {
        // Only remembered; a null list becomes empty, which turns off the versioned branch of
        // pendingDownloads.
        this.announcedModels = models == null ? new HashMap<String, EffectMetadata>() : models;
    }

    @Override
    final void saveEffectsAt(HashMap<String, EffectMetadata> models, long version, long timestamp) {
        // Only the models are replaced; the model versions and asset version are passed back
        // unchanged.
        this.source.setModels(models, this.source.getModelVersions(), this.source.assetVersion);
        // The cast keeps the low 32 bits of the long version.
        applyVersion((int) version);
        this.source.responseTime = timestamp;
    }

    @Override
    final boolean usesVersioning() {
        return isVersionedModelsEnabled();
    }

    @Override
    final com.dalnera.c.e<Integer> getVersionPreference() {
        return com.dalnera.c.g.cd;
    }

    @Override
    final int getVersion() {
        // Reports 0 while no version has been applied.
        return this.source.versionInfo == null ? 0 : (int) this.source.versionInfo.version;
    }

    @Override
    final String getCachePrefix() {
        return "";
    }

    @Override
    final HashMap<String, EffectMetadata> getCachedEffects() {
        return this.source.getModels();
    }

    @Override
    final String getAssetType() {
        return "fm";
    }

    @Override
    final String getAssetPrefix() {
        return "fm";
    }

    @Override
    final long getTimestamp() {
        return this.source.responseTime;
    }
}
