/*
 * Handles the camera's answer to a stop-recording request, and both outcomes stop the controller's
 * recording timer. An error also clears the recording flag and drops the last clip when more than
 * minimumClipCount clips remain. Success runs any completion that was deferred through stopPending
 * or captureAfterStop.
 */
package com.dalnera.creation.capture;

import com.facebook.c.a.a;
import com.bririnix.camera.capture.ResultCallback;

final class VideoStopCallback implements ResultCallback {
    final InAppCaptureView captureView;

    VideoStopCallback(InAppCaptureView collapsingTabCapture) {
        this.captureView = collapsingTabCapture;
    }

    @Override // com.bririnix.camera.capture.ResultCallback
    public final void onError(Exception e) {
        a.b("InAppCaptureView", "stop video encountered error", e);
        this.captureView.captureController.stopRecordingTimer();
        this.captureView.recording = false;
        int i = this.captureView.captureController.clipStackManager.clipList.clips.size();
        // Removal needs strictly more clips than minimumClipCount. With minimumClipCount 1, two
        // clips lose the last one and a single clip is kept.
        if (this.captureView.minimumClipCount < i) {
            this.captureView.captureController.clipStackManager.removeLastClip();
        }
    }

    @Override // com.bririnix.camera.capture.ResultCallback
    public final void onResult(Object result) {
        this.captureView.captureController.stopRecordingTimer();
        if (this.captureView.stopPending) {
            this.captureView.stopPending = false;
            CaptureFragment captureFragment = this.captureView.captureFragment;
            // A stopPending completion runs only in VIDEO mode and also tells the locator capture
            // finished. Each flag is cleared before its completion runs.
            if (captureFragment.captureView.getCaptureMode() == CaptureMode.VIDEO) {
                captureFragment.captureView.completeCapture();
                captureFragment.locator.onCaptureFinished();
            }
        }
        if (this.captureView.captureAfterStop) {
            this.captureView.captureAfterStop = false;
            this.captureView.completeCapture();
        }
    }
}
