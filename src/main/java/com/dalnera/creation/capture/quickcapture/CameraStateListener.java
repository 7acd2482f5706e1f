package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.StateListener;

/**
 * Told when the quick capture preview stops while the camera page is active (the camera was taken
 * away or closed): the cover goes over the frozen preview until the camera starts again.
 */
final class CameraStateListener implements StateListener {
    final QuickCaptureController controller;

    CameraStateListener(QuickCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateChanged() {
        if (this.controller.isPreviewActive && !this.controller.isTakingPhoto) {
            QuickCaptureController.showCameraCover(this.controller);
        }
    }
}
