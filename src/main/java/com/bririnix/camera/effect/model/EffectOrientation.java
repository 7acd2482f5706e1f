package com.bririnix.camera.effect.model;

/**
 * The kind of a camera effect: a face or world effect, the portrait and superzoom capture modes,
 * and the colour enhancements that put a filter preset first.
 */
public enum EffectOrientation {
    FACE("face"),
    WORLD("world"),
    PORTRAIT("portrait"),
    SUPERZOOM("superzoom"),
    COLOR_ENHANCE("color_enhance"),
    COLOR_ENHANCE_SMOOTHING("color_enhance_smoothing"),
    COLOR_ENHANCE_SHARPENING("color_enhance_sharpening");

    public final String value;

    EffectOrientation(String value) {
        this.value = value;
    }

    /** The type named by the server's string; an unknown or missing one is a face effect. */
    public static EffectOrientation fromValue(String value) {
        for (EffectOrientation type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return FACE;
    }

    public boolean isEnhancement() {
        return this == COLOR_ENHANCE || this == COLOR_ENHANCE_SMOOTHING || this == COLOR_ENHANCE_SHARPENING;
    }
}
