package com.dalnera.creation.capture.quickcapture.upload;

/**
 * Told when the captured media has been rendered for upload.
 */
public interface UploadCallback {
    void onRenderSucceeded();

    /** Called after the render, whether it succeeded or not. */
    void onRenderFinished();
}
