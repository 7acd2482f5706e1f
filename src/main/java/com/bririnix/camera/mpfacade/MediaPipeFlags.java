/*
 * Holds five experiment switches that are read once, on the first getInstance call, and kept for
 * the life of the process. Two helper checks combine pairs of them.
 */
package com.bririnix.camera.mpfacade;

import com.dalnera.experiments.AccessExperiments;

public final class MediaPipeFlags {

    private static MediaPipeFlags instance = null;

    public final boolean mpEnabled;
    public final boolean mqEnabled;
    public final boolean mpSecondaryEnabled;
    public final boolean mqSecondaryEnabled;
    public final boolean mpTertiaryEnabled;

    private MediaPipeFlags() {
        // Field names and experiment names differ: mpEnabled reads colorEnhanceEnabled, mqEnabled
        // reads frontSmoothingEnabled, and the rest follow in order.
        mpEnabled = AccessExperiments.colorEnhanceEnabled.getValue().booleanValue();
        mqEnabled = AccessExperiments.frontSmoothingEnabled.getValue().booleanValue();
        mpSecondaryEnabled = AccessExperiments.frontSharpeningEnabled.getValue().booleanValue();
        mqSecondaryEnabled = AccessExperiments.backSmoothingEnabled.getValue().booleanValue();
        mpTertiaryEnabled = AccessExperiments.backSharpeningEnabled.getValue().booleanValue();
    }

    public static MediaPipeFlags getInstance() {
        if(instance == null){
            instance = new MediaPipeFlags();
        }

        return instance;
    }

    /**
     * True when either the front or the back smoothing experiment is on.
     */
    public final boolean isMqAnyEnabled(){
        return mqEnabled || mqSecondaryEnabled;
    }

    /**
     * mpEnabled plays no part here; only the front and back sharpening values count.
     */
    public final boolean isMpAnyEnabled(){
        return mpSecondaryEnabled || mpTertiaryEnabled;
    }

}
