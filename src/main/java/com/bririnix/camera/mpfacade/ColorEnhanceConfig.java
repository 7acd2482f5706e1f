package com.bririnix.camera.mpfacade;

import com.dalnera.experiments.AccessExperiments;

/**
 * Which automatic picture effects the camera applies, read once from their experiments: colour
 * enhancement, and skin smoothing and sharpening for the front and the back camera.
 */
public final class ColorEnhanceConfig {
    private static ColorEnhanceConfig instance;

    public final boolean colorEnhance;
    public final boolean frontSmoothing;
    public final boolean frontSharpening;
    public final boolean backSmoothing;
    public final boolean backSharpening;

    private ColorEnhanceConfig() {
        this.colorEnhance = AccessExperiments.colorEnhanceEnabled.getValue().booleanValue();
        this.frontSmoothing = AccessExperiments.frontSmoothingEnabled.getValue().booleanValue();
        this.frontSharpening = AccessExperiments.frontSharpeningEnabled.getValue().booleanValue();
        this.backSmoothing = AccessExperiments.backSmoothingEnabled.getValue().booleanValue();
        this.backSharpening = AccessExperiments.backSharpeningEnabled.getValue().booleanValue();
    }

    /** Whether skin smoothing is on for either camera. */
    public boolean hasSmoothing() {
        return this.frontSmoothing || this.backSmoothing;
    }

    /** Whether sharpening is on for either camera. */
    public boolean hasSharpening() {
        return this.frontSharpening || this.backSharpening;
    }

    public static synchronized ColorEnhanceConfig getInstance() {
        if (instance == null) {
            instance = new ColorEnhanceConfig();
        }
        return instance;
    }
}
