/*
 * Reads the cached asset snapshot back into an EffectSource. One pass over the object's keys does
 * the work: scalar fields go straight onto the new source, while the model maps, the effect list
 * and the base asset are gathered in locals. The source's setters install those locals only after
 * the whole object has been read. Metadata maps go through parseMetadataMap, version maps through
 * parseStringMap, and each effect and the base asset through CameraEffect.parseFromJson.
 */
package com.bririnix.camera.effect.model;

import com.bririnix.camera.effect.assets.EffectVersionInfo;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Reads the cached asset snapshot (EffectSource) from JSON. */
public final class EffectSourceParser {
    /** Returns null when the value is not an object; unknown keys are skipped. */
    public static EffectSource parseFromJson(JsonParser parser) throws IOException {
        // A value that is not an object, such as null or an array, is skipped whole so the
        // caller's parser ends up past it, and no source is returned.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        EffectSource source = new EffectSource();
        // These are kept in locals rather than set on the source at once, because the setters also
        // take version numbers that may come later in the object. A key that never appears stays
        // null, and its setter turns that into an empty map or list.
        HashMap<String, EffectMetadata> models = null;
        HashMap<String, String> modelVersions = null;
        HashMap<String, EffectMetadata> trackerModels = null;
        HashMap<String, EffectMetadata> effectModels = null;
        HashMap<String, String> effectModelVersions = null;
        HashMap<String, EffectMetadata> segmentationModels = null;
        List<CameraEffect> effects = null;
        CameraEffect baseAsset = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            // Moves from the key onto its value, so each branch below starts on the value's first
            // token.
            parser.nextToken();
            if ("version".equals(field)) {
                // A version holder is made only when this key is present; otherwise versionInfo
                // stays null.
                source.versionInfo = new EffectVersionInfo();
                source.versionInfo.version = parser.getValueAsLong();
            } else if ("asset_version".equals(field)) {
                source.assetVersion = parser.getValueAsInt();
            } else if ("tracker_version".equals(field)) {
                source.trackerVersion = parser.getValueAsInt();
            } else if ("segmentation_version".equals(field)) {
                source.segmentationVersion = parser.getValueAsInt();
            } else if ("format_version".equals(field)) {
                source.formatVersion = parser.getValueAsInt();
            } else if ("effects_revision".equals(field)) {
                source.effectsRevision = parser.getValueAsString();
            } else if ("models".equals(field)) {
                models = parseMetadataMap(parser);
            } else if ("model_versions".equals(field)) {
                modelVersions = parseStringMap(parser);
            } else if ("tracker_models".equals(field)) {
                trackerModels = parseMetadataMap(parser);
            } else if ("effect_models".equals(field)) {
                effectModels = parseMetadataMap(parser);
            } else if ("effect_model_versions".equals(field)) {
                effectModelVersions = parseStringMap(parser);
            } else if ("segmentation_models".equals(field)) {
                segmentationModels = parseMetadataMap(parser);
            } else if ("base_asset".equals(field)) {
                baseAsset = CameraEffect.parseFromJson(parser);
            } else if ("effects".equals(field) && parser.getCurrentToken() == JsonToken.START_ARRAY) {
                effects = new ArrayList<>();
                while (parser.nextToken() != JsonToken.END_ARRAY) {
                    CameraEffect effect = CameraEffect.parseFromJson(parser);
                    // Elements for which CameraEffect.parseFromJson returns null are left out, so
                    // three elements with one null result give two effects.
                    if (effect != null) {
                        effects.add(effect);
                    }
                }
            }
            // Steps over a nested value that no branch read, such as an unknown key's object.
            // After a branch that read a whole map or array, the parser is already on its closing
            // token, where this does nothing.
            parser.skipChildren();
        }
        // Applying the maps after the loop makes key order irrelevant: "models" may come before
        // "asset_version" and is still stored with that version. setModels and setEffectModels
        // both write assetVersion, with the same value here.
        source.setModels(models, modelVersions, source.assetVersion);
        source.setTrackerModels(trackerModels, source.trackerVersion);
        source.setEffectModels(effectModels, effectModelVersions, source.assetVersion);
        source.setSegmentationModels(segmentationModels, source.segmentationVersion);
        source.setEffects(source.effectsRevision, effects, baseAsset, source.formatVersion, source.trackerVersion);
        return source;
    }

    private static HashMap<String, EffectMetadata> parseMetadataMap(JsonParser parser) throws IOException {
        // A non-object value gives null, and the caller's skipChildren then steps over it.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            return null;
        }
        HashMap<String, EffectMetadata> map = new HashMap<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String key = parser.getCurrentName();
            parser.nextToken();
            // A key whose value is not an object maps to null, since EffectMetadata.parseFromJson
            // returns null for it.
            map.put(key, EffectMetadata.parseFromJson(parser));
        }
        return map;
    }

    private static HashMap<String, String> parseStringMap(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String key = parser.getCurrentName();
            parser.nextToken();
            // Numbers and booleans are stored as their text form.
            map.put(key, parser.getValueAsString());
        }
        return map;
    }
}
