package com.dalnera.creation.capture.quickcapture;

import android.animation.ObjectAnimator;

/**
 * The fade of the selfie flash overlay back out after the photo, so a new fade can cancel a
 * running one.
 */
public class SelfieFlashHelper {
    public ObjectAnimator animator;
}
