package com.bririnix.canvas.core.model.style;

/**
 * The rendition a canvas video asks for.
 */
public enum VideoQuality {
    SD,
    HD;

    /** The quality of the given name; SD for a name this app does not know. */
    public static VideoQuality fromValue(String value) {
        for (VideoQuality quality : values()) {
            if (quality.name().equals(value)) {
                return quality;
            }
        }
        return SD;
    }
}
