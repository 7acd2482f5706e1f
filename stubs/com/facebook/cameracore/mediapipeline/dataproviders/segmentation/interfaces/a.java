package com.facebook.cameracore.mediapipeline.dataproviders.segmentation.interfaces;

/**
 * Stand-in for the effects engine's segmentation data provider configuration
 * (com.facebook.cameracore.mediapipeline.dataproviders.segmentation.interfaces.a), outside code that
 * no registry serves: the paths of the segmentation (a) and hand gesture (b) models on disk, either
 * null when not downloaded. The AR engine that would load them is not rebuilt.
 */
public final class a {
    public final String a;
    public final String b;

    public a(String segmentationModelPath, String handGestureModelPath) {
        this.a = segmentationModelPath;
        this.b = handGestureModelPath;
    }
}
