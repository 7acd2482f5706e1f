package com.facebook.cameracore.mediapipeline.services.captureevent.implementation;

/**
 * Stand-in for the effects engine's capture event service
 * (com.facebook.cameracore.mediapipeline.services.captureevent.implementation.CaptureEventServiceImpl),
 * outside code that no registry serves: it forwards the camera's capture events and settings to its
 * delegate, the engine side, when one is attached.
 */
public final class CaptureEventServiceImpl {
    public Delegate delegate;

    /** The engine side that hears capture events. */
    public interface Delegate {
        void startRecording();

        void stopRecording();

        void capturePhoto();

        void finishCapturePhoto();

        void setCaptureDevicePosition(int position);

        void setPreviewViewInfo(int width, int height, float scale);

        void setCaptureDeviceSize(int width, int height);

        void setRotation(int rotation);
    }
}
