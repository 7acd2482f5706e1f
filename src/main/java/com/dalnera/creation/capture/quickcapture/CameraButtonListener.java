/*
 * Adapts the camera button's callback to the quick-capture controller: each onAction call goes to
 * the static handleCameraButtonAction with the controller given at construction.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.ui.widget.camerabutton.CameraButtonCallback;

final class CameraButtonListener implements CameraButtonCallback {
    final QuickCaptureController controller;

    CameraButtonListener(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onAction() {
        QuickCaptureController.handleCameraButtonAction(this.controller);
    }
}
