package com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces;

/**
 * Stand-in for the camera pipeline's analytics logger holder (…analyticslogger.interfaces.d), outside
 * code that no registry serves: the logger that the effects engine writes to, set at app start.
 */
public final class d {
    public static volatile a a;

    private d() {
    }
}
