package com.dalnera.creation.capture.quickcapture;

/**
 * The recorder that an effect camera recording reports to when its clip is done (attached with
 * IgCameraControllerImpl.attachRecorder).
 */
public interface fd {
    void onClipRecorded(String clipPath, int frameRate);
}
