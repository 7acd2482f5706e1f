package com.dalnera.creation.capture.quickcapture;

/**
 * Runs on the main thread once the stored badge versions were applied to the effects: raised
 * versions are saved, and the capture screen redraws its face effect badge.
 */
final class EffectsUpdatedRunnable implements Runnable {
    final QuickCaptureSession session;

    EffectsUpdatedRunnable(QuickCaptureSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        this.session.scheduleRefresh();
        CameraSession cameraSession = this.session.mediaController;
        if (cameraSession != null && cameraSession.dragController != null) {
            cameraSession.dragController.onFaceEffectsChanged();
        }
    }
}
