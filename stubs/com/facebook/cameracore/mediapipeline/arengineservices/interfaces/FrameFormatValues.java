package com.facebook.cameracore.mediapipeline.arengineservices.interfaces;

/**
 * Stand-in for the effects engine's frame format codes
 * (com.facebook.cameracore.mediapipeline.arengineservices.interfaces.FrameFormatValues), outside code
 * that no registry serves: the values its nativeGetFrameFormat reports.
 */
public final class FrameFormatValues {
    public static final int DEFAULT = 0;
    public static final int BGRA = 1;
    public static final int LUMINANCE = 2;

    private FrameFormatValues() {
    }
}
