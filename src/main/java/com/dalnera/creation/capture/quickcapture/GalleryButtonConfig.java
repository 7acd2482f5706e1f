package com.dalnera.creation.capture.quickcapture;

import com.dalnera.experiments.AccessExperiments;

/**
 * Whether the camera screen offers its gallery button: users held out of the stories gallery
 * (the long-term holdout) do not get it.
 */
public final class GalleryButtonConfig {
    private GalleryButtonConfig() {
    }

    public static boolean isGalleryButtonHidden() {
        return AccessExperiments.galleryLongTermHoldoutEnabled.get().booleanValue();
    }
}
