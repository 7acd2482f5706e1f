package com.bririnix.pendingmedia.model.types;

/**
 * A mark a camera effect or an edit leaves on the media it made, kept by name in the pending
 * media's effectTags and sent with its upload.
 */
public enum EffectTag {
    LANDSCAPE_FREE_TRANSFORM,
    MQ_EFFECT_INTERNAL_ONLY;

    /** The tag of that name (any case), or null for a tag this version does not know. */
    public static EffectTag fromString(String name) {
        if (name == null) {
            return null;
        }
        for (EffectTag tag : values()) {
            if (tag.name().equalsIgnoreCase(name)) {
                return tag;
            }
        }
        return null;
    }
}
