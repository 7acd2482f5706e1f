package com.bririnix.camera.effect.model;

import com.bririnix.camera.effect.assets.EffectVersionInfo;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The registry of camera assets: the models the effects run on (face, tracker, effect and
 * segmentation models with their versions), the effect list with its base asset, and the state of
 * the last refresh. A cached copy is kept as a snapshot and read back by EffectSourceParser.
 */
public class EffectSource {
    public EffectVersionInfo versionInfo;
    public int assetVersion;
    public int trackerVersion;
    public int segmentationVersion;
    public int formatVersion;
    public String effectsRevision;
    public List<CameraEffect> effects = Collections.emptyList();
    public CameraEffect baseAsset;
    public CameraEffect optionalAsset;
    public CameraEffect experimentalAsset;
    public CameraEffect loadingEffect;
    /** The media pipeline's assets, fetched when its flags switch them on. */
    public CameraEffect mediaPipeAsset;
    public CameraEffect mqAsset;
    public CameraEffect mpAsset;
    public long requestTime;
    public long responseTime;
    public long lastRefreshTime;
    /** When the segmentation models were last saved. */
    public long timestamp;
    public String cachedResponse;
    public List<String> cachedEffectIds;
    public List<String> cachedAssetIds;
    public HashMap<String, EffectMetadata> cachedMetadata;
    public int refreshCount;

    private HashMap<String, EffectMetadata> models = new HashMap<>();
    private HashMap<String, String> modelVersions = new HashMap<>();
    private HashMap<String, EffectMetadata> trackerModels = new HashMap<>();
    private HashMap<String, EffectMetadata> effectModels = new HashMap<>();
    private HashMap<String, String> effectModelVersions = new HashMap<>();
    private HashMap<String, EffectMetadata> segmentationModels = new HashMap<>();
    private HashMap<String, EffectMetadata> announcedSegmentationModels = new HashMap<>();

    public synchronized HashMap<String, EffectMetadata> getModels() {
        return models;
    }

    public synchronized HashMap<String, String> getModelVersions() {
        return modelVersions;
    }

    public synchronized HashMap<String, EffectMetadata> getTrackerModels() {
        return trackerModels;
    }

    public synchronized HashMap<String, EffectMetadata> getEffectModels() {
        return effectModels;
    }

    public synchronized HashMap<String, String> getEffectModelVersions() {
        return effectModelVersions;
    }

    public synchronized HashMap<String, EffectMetadata> getSegmentationModels() {
        return segmentationModels;
    }

    public synchronized void setModels(HashMap<String, EffectMetadata> models, HashMap<String, String> versions, int assetVersion) {
        this.models = orEmpty(models);
        this.modelVersions = versions == null ? new HashMap<String, String>() : versions;
        this.assetVersion = assetVersion;
    }

    public synchronized void setTrackerModels(HashMap<String, EffectMetadata> models, int trackerVersion) {
        this.trackerModels = orEmpty(models);
        this.trackerVersion = trackerVersion;
    }

    public synchronized void setEffectModels(HashMap<String, EffectMetadata> models, HashMap<String, String> versions, int assetVersion) {
        this.effectModels = orEmpty(models);
        this.effectModelVersions = versions == null ? new HashMap<String, String>() : versions;
        this.assetVersion = assetVersion;
    }

    public synchronized void setSegmentationModels(HashMap<String, EffectMetadata> models, int segmentationVersion) {
        this.segmentationModels = orEmpty(models);
        this.segmentationVersion = segmentationVersion;
    }

    public synchronized void setEffects(String revision, List<CameraEffect> effects, CameraEffect baseAsset, int formatVersion, int trackerVersion) {
        this.effectsRevision = revision;
        this.effects = effects == null ? Collections.<CameraEffect>emptyList() : effects;
        this.baseAsset = baseAsset;
        this.formatVersion = formatVersion;
        this.trackerVersion = trackerVersion;
    }

    /**
     * The segmentation models the server announced last, kept until they are downloaded and
     * applied; null clears them.
     */
    public synchronized void putEffects(HashMap<String, EffectMetadata> models, long fetchedAt) {
        this.announcedSegmentationModels = orEmpty(models);
    }

    /** Applies the segmentation models of the given version, fetched at the given time. */
    public synchronized void putEffectsAt(HashMap<String, EffectMetadata> models, long version, long timestamp) {
        setSegmentationModels(models, (int) version);
        this.timestamp = timestamp;
    }

    /** The applied segmentation models. */
    public synchronized HashMap<String, EffectMetadata> getDefaultEffects() {
        return this.segmentationModels;
    }

    /** The announced segmentation models not yet applied. */
    public synchronized HashMap<String, EffectMetadata> getDownloadedEffects() {
        return this.announcedSegmentationModels;
    }

    /** The version of the applied segmentation models. */
    public synchronized long getVersion() {
        return this.segmentationVersion;
    }

    private static HashMap<String, EffectMetadata> orEmpty(HashMap<String, EffectMetadata> map) {
        return map == null ? new HashMap<String, EffectMetadata>() : map;
    }
}
