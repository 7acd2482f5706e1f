/*
 * Manages segmentation assets of type "sm" as a CachedEffectLoader subclass. It supplies the tag,
 * type and prefix strings, stores effect maps and versions in the EffectSource, and schedules a
 * metadata request. Whether the feature is enabled is worked out once per process from device
 * support and a second check. That result decides which effects, directory and version are used
 * and whether versioning applies. downloadEffects builds a download list and either posts a
 * GenericEvent at once when the list is empty or runs the downloader with a
 * SegmentationDownloadListener that applies the result.
 */
package com.bririnix.camera.effect.encoding;

import android.content.Context;

import com.bririnix.camera.effect.model.EffectMetadata;
import com.bririnix.camera.effect.model.EffectSource;
import com.bririnix.camera.effect.assets.EffectVersionInfo;
import com.bririnix.camera.effect.encoding.metadata.MetadataFetchListener;
import com.bririnix.camera.effect.encoding.metadata.MetadataRequests;
import com.bririnix.camera.effect.encoding.metadata.MetadataResponseHandler;
import com.bririnix.camera.effect.encoding.metadata.MetadataResult;
import com.bririnix.camera.effect.encoding.support.DeviceSupport;
import com.bririnix.camera.mpfacade.GenericEvent;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 管理所有的分割文件。
 */
public final class SegmentationAssetManager extends CachedEffectLoader {
    /**
     * Null until the first isEnabled call, then fixed for the rest of the process and shared by
     * all instances.
     */
    private static Boolean enabledCache;
    private com.dalnera.creation.d.c downloader;

    SegmentationAssetManager(Context context, EffectSource source) {
        super(context, source);
    }

    @Override
    final String getLogTag() {
        return "SegmentationAssetManager";
    }

    @Override
    final HashMap<String, EffectMetadata> parseMetadata(MetadataResult metadata) {
        // Never returns null; missing effects become an empty map.
        return metadata.effects == null ? new HashMap<>() : metadata.effects;
    }

    @Override
    final void applyVersion(int version) {
        EffectSource source = this.source;
        long versionValue = (long) version;
        // Creates the version holder on first use; the int version is widened to long.
        if (source.versionInfo == null) {
            source.versionInfo = new EffectVersionInfo();
        }

        source.versionInfo.version = versionValue;
    }

    @Override
    final void fetchMetadata(MetadataFetchListener listener, com.dalnera.common.api.base.ApiCallback<MetadataResult> callback) {
        // The response handler and the request are both built with defaultVersion.
        int version = this.defaultVersion;
        MetadataResponseHandler responseHandler = new MetadataResponseHandler(listener, callback, version);
        com.dalnera.common.network.api.ApiRequest request = MetadataRequests.createRequest(version);
        // The handler is attached before scheduling so the response has somewhere to go.
        request.callback = responseHandler;
        com.dalnera.common.task.TaskScheduler.schedule(request, com.dalnera.common.util.b.b.a());
    }

    @Override
    final void saveEffects(HashMap<String, EffectMetadata> effects, long version) {
        this.source.putEffects(effects, version);
    }

    @Override
    final void saveEffectsAt(HashMap<String, EffectMetadata> effects, long version, long timestamp) {
        this.source.putEffectsAt(effects, version, timestamp);
    }

    public static boolean isEnabled(Context context) {
        if (enabledCache == null) {
            // On an unsupported device the second check is never evaluated, and whichever result
            // comes first is cached.
            enabledCache = DeviceSupport.isSupported(context) ? com.dalnera.c.g.cg.c() : false;
        }

        return enabledCache;
    }

    /** Whether the device can run segmentation at all (IgCameraAssetManager drops the files where not). */
    public static boolean isSupported(Context context) {
        // Unlike isEnabled, this is re-evaluated on every call.
        return DeviceSupport.isSupported(context);
    }

    @Override
    final String getAssetType() {
        return "sm";
    }

    @Override
    final String getAssetPrefix() {
        return "sm";
    }

    @Override
    final long getTimestamp() {
        return this.source.timestamp;
    }

    /** The camera controller's name for downloadEffects. */
    public final void startDownload() {
        downloadEffects();
    }

    /**
     * Synchronized so two threads cannot run the selection and the downloader setup at once.
     */
    final synchronized void downloadEffects() {
        // Does nothing while a downloader exists whose a_3 is non-null.
        if (this.downloader == null || this.downloader.a_3 == null) {
            HashMap<String, EffectMetadata> effects;
            File directory;
            int version;
            // Disabled: default effects, defaultDir and defaultVersion. Enabled with no downloads:
            // default effects in defaultDir with the source's stored version. Enabled with
            // downloads: downloaded effects in cacheFile with defaultVersion.
            if (!isEnabled(this.context)) {
                directory = this.defaultDir;
                effects = this.source.getDefaultEffects();
                version = this.defaultVersion;
            } else {
                effects = this.source.getDownloadedEffects();
                if (effects.isEmpty()) {
                    effects = this.source.getDefaultEffects();
                    directory = this.defaultDir;
                    version = (int) this.source.getVersion();
                } else {
                    directory = this.cacheFile;
                    version = this.defaultVersion;
                }
            }

            List<com.dalnera.creation.d.h> downloads = CachedEffectLoader.toEffectList("sm", effects, directory);
            // With nothing to download, the event is posted right away, so listeners are not left
            // waiting.
            if (downloads.isEmpty()) {
                com.dalnera.common.events.EventBus.instance.post(new GenericEvent());
            } else {
                // The downloader is created once and reused, but its listener is replaced on each
                // run with the current version, effects and directory.
                if (this.downloader == null) {
                    this.downloader = new com.dalnera.creation.d.c(new com.dalnera.creation.d.a(this, "ig_face_effect_download_step", "sm", this.waterfallId));
                }

                this.downloader.c = new SegmentationDownloadListener(this, version, effects, directory);
                this.downloader.a(downloads);
                this.downloader.a();
            }
        }

    }

    @Override
    final boolean usesVersioning() {
        // Versioning is used exactly when the feature is enabled.
        return isEnabled(this.context);
    }

    @Override
    final com.dalnera.c.e<Integer> getVersionPreference() {
        return com.dalnera.c.g.cf;
    }

    @Override
    final int getVersion() {
        return (int) this.source.getVersion();
    }

    @Override
    final String getCachePrefix() {
        return "";
    }

    @Override
    final HashMap<String, EffectMetadata> getCachedEffects() {
        // The cached set is the source's default effects.
        return this.source.getDefaultEffects();
    }
}
