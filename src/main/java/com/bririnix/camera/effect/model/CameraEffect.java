package com.bririnix.camera.effect.model;

import android.text.TextUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.io.File;
import java.io.IOException;

/**
 * A camera effect of the effect tray: its ids and name, the asset to download and where it was
 * unzipped, its kind, and the flags and badge that the tray shows.
 */
public class CameraEffect {
    /** The id of the "no effect" entry at the head of the tray. */
    public static final String NULL_EFFECT_ID = "0";

    public String id;
    public String instanceId;
    public String name;
    public String fileId;
    public String assetUrl;
    public int assetType;
    /** Set once the asset is unzipped on the device. */
    public String unzippedPath;
    public EffectOrientation orientation = EffectOrientation.FACE;
    public boolean needsExtraModel;
    /** The effect uses the volume keys itself, so the camera does not take them as the shutter. */
    public boolean handlesVolumeKeys;
    public boolean pendingDownload;
    public boolean isExperimental;
    public boolean restricted;
    public boolean isHidden;
    public boolean internalOnly;
    public boolean inactive;
    public boolean placeholder;
    public boolean optional;
    public boolean builtIn;
    public boolean isSeen;
    public Integer badgeState;
    public int badgeVersion;

    public boolean isNullEffect() {
        return NULL_EFFECT_ID.equals(id);
    }

    public boolean isBuiltIn() {
        return builtIn || isNullEffect();
    }

    public boolean isDownloaded() {
        return isBuiltIn() || (!TextUtils.isEmpty(unzippedPath) && new File(unzippedPath).exists());
    }

    /** An effect can be applied once its asset is on the device and it is not a placeholder. */
    public boolean isAvailable() {
        return !placeholder && isDownloaded();
    }

    public boolean isActive() {
        return !inactive && isAvailable();
    }

    public boolean isOptional() {
        return optional;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isEnhancement() {
        return orientation != null && orientation.isEnhancement();
    }

    /** Reads one effect of the effects list; null when the value is not an object. */
    public static CameraEffect parseFromJson(JsonParser parser) throws IOException {
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        CameraEffect effect = new CameraEffect();
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String field = parser.getCurrentName();
            parser.nextToken();
            if ("id".equals(field)) {
                effect.id = parser.getValueAsString();
            } else if ("instance_id".equals(field)) {
                effect.instanceId = parser.getValueAsString();
            } else if ("name".equals(field)) {
                effect.name = parser.getValueAsString();
            } else if ("file_id".equals(field)) {
                effect.fileId = parser.getValueAsString();
            } else if ("asset_url".equals(field)) {
                effect.assetUrl = parser.getValueAsString();
            } else if ("asset_type".equals(field)) {
                effect.assetType = parser.getValueAsInt();
            } else if ("unzipped_path".equals(field)) {
                effect.unzippedPath = parser.getValueAsString();
            } else if ("effect_type".equals(field)) {
                effect.orientation = EffectOrientation.fromValue(parser.getValueAsString());
            } else if ("needs_extra_model".equals(field)) {
                effect.needsExtraModel = parser.getValueAsBoolean();
            } else if ("handles_volume_keys".equals(field)) {
                effect.handlesVolumeKeys = parser.getValueAsBoolean();
            } else if ("is_experimental".equals(field)) {
                effect.isExperimental = parser.getValueAsBoolean();
            } else if ("restricted".equals(field)) {
                effect.restricted = parser.getValueAsBoolean();
            } else if ("hidden".equals(field)) {
                effect.isHidden = parser.getValueAsBoolean();
            } else if ("internal_only".equals(field)) {
                effect.internalOnly = parser.getValueAsBoolean();
            } else if ("inactive".equals(field)) {
                effect.inactive = parser.getValueAsBoolean();
            } else if ("placeholder".equals(field)) {
                effect.placeholder = parser.getValueAsBoolean();
            } else if ("optional".equals(field)) {
                effect.optional = parser.getValueAsBoolean();
            } else if ("built_in".equals(field)) {
                effect.builtIn = parser.getValueAsBoolean();
            } else if ("badge_version".equals(field)) {
                effect.badgeVersion = parser.getValueAsInt();
            }
            parser.skipChildren();
        }
        return effect;
    }
}
