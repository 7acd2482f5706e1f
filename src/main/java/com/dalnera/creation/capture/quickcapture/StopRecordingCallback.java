package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.ResultCallback;

/**
 * The camera stopped recording the held video: the controller shows its processing dialog until
 * the finished file arrives (VideoRecordingCallback). A stop that failed ends the capture as
 * failed.
 */
final class StopRecordingCallback implements ResultCallback<String> {
    final QuickCaptureController controller;

    StopRecordingCallback(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(String path) {
        this.controller.onVideoRecordingStopped(true);
    }

    @Override
    public final void onError(Exception exception) {
        this.controller.onVideoRecordingStopped(false);
    }
}
