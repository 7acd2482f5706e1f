package com.bririnix.camera.effect.encoding;

import android.content.Context;
import android.net.Uri;

import com.bririnix.camera.effect.encoding.metadata.MetadataFetchListener;
import com.bririnix.camera.effect.encoding.metadata.MetadataResult;
import com.bririnix.camera.effect.model.EffectMetadata;
import com.bririnix.camera.effect.model.EffectSource;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.storage.cache.CacheDirectories;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The base of the camera's asset loaders (models, effects, segmentation models): it fetches the
 * server's list of the loader's files, keeps them under its own directory of the camera asset
 * cache, and tells whether that list is still fresh. Subclasses name the kind and store the list.
 */
public abstract class BaseEffectLoader implements com.dalnera.common.analytics.intf.j {
    /** A list older than this is fetched again. */
    static final long REFRESH_INTERVAL_MS = 24L * 60 * 60 * 1000;

    public final Context context;
    /** The asset registry the loader stores its lists in (the same object under three names). */
    public final EffectSource effectSource;
    final EffectSource source;
    public final EffectSource assetSource;
    /** The directory of a loader that keeps no versions. */
    final File defaultDir;
    /** The directory the current files are in. */
    public File activeDirectory;
    /** The camera session id the downloads are logged with. */
    public String waterfallId;
    public final AtomicBoolean isDownloading = new AtomicBoolean(false);
    final AtomicBoolean fetching = new AtomicBoolean(false);
    final MetadataFetchListener attemptTracker = new MetadataFetchListener();
    /** The analytics module the fetches are logged in. */
    final BaseEffectLoader analyticsModule = this;
    /** The camera screen whose analytics module the loader logs in (set by the camera controller). */
    public WeakReference<com.dalnera.common.analytics.intf.j> analyticsModuleRef;

    BaseEffectLoader(Context context, EffectSource effectSource) {
        this.context = context;
        this.effectSource = effectSource;
        this.source = effectSource;
        this.assetSource = effectSource;
        this.defaultDir = getRootDirectory();
        this.activeDirectory = this.defaultDir;
    }

    /**
     * Adds the download of one asset file: fetched from url into directory/name, checked
     * against checksum when there is one, and listener (may be null) told when it has arrived.
     */
    static void addEffect(List<com.dalnera.creation.d.h> downloads, int assetType, com.dalnera.creation.d.d listener,
                          String kind, String url, String checksum, String name, File directory) {
        if (url == null || name == null) {
            return;
        }
        com.dalnera.creation.d.h part = new com.dalnera.creation.d.h(assetType, Uri.parse(url), name + "_" + kind, 0);
        part.a(new File(directory, name));
        part.checksum = checksum;
        part.j = listener;
        downloads.add(part);
    }

    /** This loader's directory in the camera asset cache. */
    final File getRootDirectory() {
        File assetsDir = CacheDirectories.getCacheDir(this.context, "ig_mq_assets_dir", false);
        return EffectFiles.getChildDirectory(assetsDir, getAssetPrefix());
    }

    final String getName() {
        return getLogTag();
    }

    @Override
    public String getModuleName() {
        com.dalnera.common.analytics.intf.j module = this.analyticsModuleRef == null ? null : this.analyticsModuleRef.get();
        return module != null ? module.getModuleName() : "ig_camera_assets";
    }

    /** What the loader holds, as logged with each fetch: the time of its list (0 for none). */
    final String getResult() {
        return hasEffects() ? String.valueOf(getTimestamp()) : "0";
    }

    /** A fetched list has arrived. */
    final void onResponse(Object response) {
        if (response != null) {
            onMetadataReceived(response);
        }
    }

    /** Fetches the list again unless a fetch is running; callback is told with getResult(). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void refresh(ApiCallback<String> callback) {
        if (this.fetching.compareAndSet(false, true)) {
            fetchMetadata(this.attemptTracker, (ApiCallback) new EffectLoadCallback(this, (ApiCallback) callback));
        }
    }

    /** Whether the loader has a list that is less than a day old. */
    public final boolean isUpToDate() {
        return hasEffects() && System.currentTimeMillis() - getTimestamp() < REFRESH_INTERVAL_MS;
    }

    /** The current list of files. */
    public abstract HashMap<String, EffectMetadata> getModelMetadata();

    /**
     * The files of this loader's directory that are not current: for a loader with version
     * directories everything beside the active one, else everything but the listed files.
     */
    public final List<File> getOutdatedFiles() {
        File root = getRootDirectory();
        List<File> keep = new ArrayList<>();
        if (root.equals(this.activeDirectory)) {
            keep.addAll(EffectFiles.findEffectFiles(this.activeDirectory, getModelMetadata()));
        } else {
            keep.add(this.activeDirectory);
        }
        return EffectFiles.listFilesExcluding(root, keep);
    }

    abstract String getLogTag();

    abstract void fetchMetadata(MetadataFetchListener listener, ApiCallback<MetadataResult> callback);

    abstract String getAssetType();

    abstract String getAssetPrefix();

    /** When the current list was fetched. */
    abstract long getTimestamp();

    abstract void onMetadataReceived(Object metadata);

    abstract boolean hasEffects();
}
