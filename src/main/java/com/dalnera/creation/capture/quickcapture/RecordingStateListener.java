/*
 * Player listener for the captured-video controller that reacts only when playback starts. It
 * resumes the player if a resume was asked for, and on the first start it enables the capture
 * controls and notifies the preview listener.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.creation.video.player.VideoPlayerListener;

final class RecordingStateListener implements VideoPlayerListener {
    final CapturedVideoController previewController;

    RecordingStateListener(CapturedVideoController capturedVideoController) {
        this.previewController = capturedVideoController;
    }

    @Override
    public final void onPlayerStarted() {
        if (this.previewController.shouldResume) {
            this.previewController.player.resume();
            // Cleared so that a later start doesn't resume again.
            this.previewController.shouldResume = false;
        }
        // playerStarted makes the enable-and-notify step run once, until the flag is reset
        // elsewhere.
        if (!this.previewController.playerStarted) {
            this.previewController.playerStarted = true;
            CameraSession cameraSession = this.previewController.shareDelegate;
            cameraSession.captureControls.setEnabled(true);
            cameraSession.previewListener.onPreviewStarted();
        }
    }

    @Override
    public final void onPlayerPaused() {
    }

    @Override
    public final void onPlayerStopped() {
    }
}
