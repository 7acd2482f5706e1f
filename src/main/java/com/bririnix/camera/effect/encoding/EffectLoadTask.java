/*
 * Turns an EffectSource into one JSON object with a Jackson generator and stores that text,
 * together with the source's format version, in private shared preferences under fixed keys. The
 * write method holds the source's monitor for the whole object, so code that also synchronizes on
 * the source cannot change it halfway through. Private helpers write the metadata maps, the string
 * maps and each effect. A null string value is left out instead of being written as JSON null, and
 * a null map leaves out its whole field. An IOException is logged and nothing is stored.
 */
package com.bririnix.camera.effect.encoding;

import android.content.Context;

import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.EffectMetadata;
import com.bririnix.camera.effect.model.EffectSource;
import com.dalnera.common.json.JsonFactories;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

/**
 * Saves the asset snapshot (the EffectSource) in the background, as the JSON that
 * IgCameraAssetManager reads back at the next start (EffectSourceParser's keys).
 */
final class EffectLoadTask extends com.dalnera.common.s.h<Void, Void, Void> {
    private final Context context;
    private final EffectSource source;

    EffectLoadTask(Context context, EffectSource source) {
        this.context = context;
        this.source = source;
    }

    @Override
    protected final Void a(Void... params) {
        // If write throws, the preference edit is never reached, so the snapshot and format
        // version stored earlier stay as they were.
        try {
            String json = write(this.source);
            // Both keys go into one edit, so the snapshot and its format version are stored
            // together; apply() updates the in-memory preferences at once and writes to disk
            // later.
            this.context.getSharedPreferences("ig_mq_asset_prefs", Context.MODE_PRIVATE).edit()
                    .putString("prefs_asset_snapshot_key", json)
                    .putInt("prefs_effect_format_version_key", this.source.formatVersion)
                    .apply();
        } catch (IOException e) {
            com.facebook.c.a.a.b("EffectLoadTask", "Could not write the asset snapshot", e);
        }
        return null;
    }

    static String write(EffectSource source) throws IOException {
        StringWriter writer = new StringWriter();
        JsonGenerator g = JsonFactories.factory.createGenerator(writer);
        // Only the generation runs under the lock; close at the end merely flushes text into the
        // local writer and needs no lock.
        synchronized (source) {
            g.writeStartObject();
            // Without versionInfo the "version" field is left out, not written as 0.
            if (source.versionInfo != null) {
                g.writeNumberField("version", source.versionInfo.version);
            }
            g.writeNumberField("asset_version", source.assetVersion);
            g.writeNumberField("tracker_version", source.trackerVersion);
            g.writeNumberField("segmentation_version", source.segmentationVersion);
            g.writeNumberField("format_version", source.formatVersion);
            if (source.effectsRevision != null) {
                g.writeStringField("effects_revision", source.effectsRevision);
            }
            // Entries come out in each map's own iteration order, so two snapshots of equal maps
            // may differ in field order.
            writeMetadata(g, "models", source.getModels());
            writeStrings(g, "model_versions", source.getModelVersions());
            writeMetadata(g, "tracker_models", source.getTrackerModels());
            writeMetadata(g, "effect_models", source.getEffectModels());
            writeStrings(g, "effect_model_versions", source.getEffectModelVersions());
            writeMetadata(g, "segmentation_models", source.getSegmentationModels());
            if (source.baseAsset != null) {
                g.writeFieldName("base_asset");
                writeEffect(g, source.baseAsset);
            }
            List<CameraEffect> effects = source.effects;
            // Unlike the maps, the effects array is always written; an empty list gives "effects":
            // [].
            g.writeArrayFieldStart("effects");
            for (CameraEffect effect : effects) {
                writeEffect(g, effect);
            }
            g.writeEndArray();
            g.writeEndObject();
        }
        // The generator buffers its output, so closing it is what flushes the JSON into the
        // writer; toString before this could return a cut-off text.
        g.close();
        return writer.toString();
    }

    /**
     * Example: {"a": metadata with fileName "a.bin", null url and checksum} gives "models": {"a":
     * {"file_name": "a.bin"}}; an entry with null metadata is skipped, and an empty map still
     * writes "models": {}.
     */
    private static void writeMetadata(JsonGenerator g, String name, Map<String, EffectMetadata> map) throws IOException {
        if (map == null) {
            return;
        }
        g.writeObjectFieldStart(name);
        for (Map.Entry<String, EffectMetadata> entry : map.entrySet()) {
            EffectMetadata metadata = entry.getValue();
            if (metadata == null) {
                continue;
            }
            g.writeObjectFieldStart(entry.getKey());
            writeString(g, "file_name", metadata.fileName);
            writeString(g, "download_url", metadata.downloadUrl);
            writeString(g, "checksum", metadata.checksum);
            g.writeEndObject();
        }
        g.writeEndObject();
    }

    /**
     * Entries with a null value vanish through writeString, so {"x": null} is written as an empty
     * object.
     */
    private static void writeStrings(JsonGenerator g, String name, Map<String, String> map) throws IOException {
        if (map == null) {
            return;
        }
        g.writeObjectFieldStart(name);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            writeString(g, entry.getKey(), entry.getValue());
        }
        g.writeEndObject();
    }

    /**
     * pendingDownload, isSeen and badgeState are not written, so they do not survive a snapshot;
     * numbers and booleans are always written, even when 0 or false.
     */
    private static void writeEffect(JsonGenerator g, CameraEffect effect) throws IOException {
        g.writeStartObject();
        writeString(g, "id", effect.id);
        writeString(g, "instance_id", effect.instanceId);
        writeString(g, "name", effect.name);
        writeString(g, "file_id", effect.fileId);
        writeString(g, "asset_url", effect.assetUrl);
        g.writeNumberField("asset_type", effect.assetType);
        writeString(g, "unzipped_path", effect.unzippedPath);
        // A null orientation leaves out "effect_type" entirely.
        if (effect.orientation != null) {
            g.writeStringField("effect_type", effect.orientation.value);
        }
        g.writeBooleanField("needs_extra_model", effect.needsExtraModel);
        g.writeBooleanField("handles_volume_keys", effect.handlesVolumeKeys);
        g.writeBooleanField("is_experimental", effect.isExperimental);
        g.writeBooleanField("restricted", effect.restricted);
        g.writeBooleanField("hidden", effect.isHidden);
        g.writeBooleanField("internal_only", effect.internalOnly);
        g.writeBooleanField("inactive", effect.inactive);
        g.writeBooleanField("placeholder", effect.placeholder);
        g.writeBooleanField("optional", effect.optional);
        g.writeBooleanField("built_in", effect.builtIn);
        g.writeNumberField("badge_version", effect.badgeVersion);
        g.writeEndObject();
    }

    private static void writeString(JsonGenerator g, String name, String value) throws IOException {
        if (value != null) {
            g.writeStringField(name, value);
        }
    }
}
