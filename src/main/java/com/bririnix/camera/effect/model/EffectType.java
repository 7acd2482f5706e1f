package com.bririnix.camera.effect.model;

/**
 * The built-in camera effects that the capture screen turns on by their kind rather than from the
 * effect tray.
 */
public enum EffectType {
    COLOR_ENHANCE,
    COLOR_ENHANCE_SMOOTHING,
    COLOR_ENHANCE_SHARPENING,
    SUPERZOOM,
    PORTRAIT
}
