package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.ResultCallback;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.facebook.optic.dg;

/**
 * The outcome of a video that the quick capture camera recorded: the finished file (size, path,
 * orientation and metadata) goes to the controller as captured media, an error ends the capture as
 * failed. Superzoom and boomerang videos carry no sound of their own.
 */
final class VideoRecordingCallback implements ResultCallback<dg> {
    final QuickCaptureController controller;

    VideoRecordingCallback(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(dg video) {
        CaptureMode mode = this.controller.getCaptureMode();
        this.controller.onVideoCaptureComplete(true, video, mode != CaptureMode.SUPERZOOM && mode != CaptureMode.BOOMERANG);
    }

    @Override
    public final void onError(Exception exception) {
        this.controller.onVideoCaptureComplete(false, null, false);
    }
}
