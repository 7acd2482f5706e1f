package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

/**
 * Stand-in for the AR engine's service configuration builder
 * (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.g), outside code that no
 * registry serves: the capture event (d), asset (i), motion (m) and segmentation (t) services an
 * effect may use. The AR engine is not rebuilt, so they are only kept.
 */
public final class g {
    public Object d;
    public Object i;
    public Object m;
    public Object t;
}
