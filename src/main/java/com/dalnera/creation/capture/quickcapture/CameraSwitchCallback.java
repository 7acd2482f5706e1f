/*
 * Completes a camera facing switch. On success while the controller is active, it rotates the
 * switch button or buttons by -180 degrees, passes the new facing to the controller, stores the
 * front-camera preference and log name, refreshes the switch, flash and capture state, and
 * refreshes the overlay if it is showing. On failure it only logs and updates the switch button.
 */
package com.dalnera.creation.capture.quickcapture;

import com.facebook.optic.bj;
import com.bririnix.camera.analytics.CameraAnalytics;
import com.bririnix.camera.capture.ResultCallback;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class CameraSwitchCallback implements ResultCallback {
    final QuickCaptureController controller;

    CameraSwitchCallback(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onResult(Object result) {
        bj bjVar = (bj) result;
        if (this.controller.isActive) {
            CameraAnalytics.logCameraSwitch(true);
            // rotationBy adds to the current rotation, so two switches total -360 degrees and the
            // icon looks unturned.
            this.controller.switchCameraButton.animate().rotationBy(-180.0f).start();
            // The pre-live button is optional and is animated only when present.
            if (this.controller.preLiveSwitchCameraButton != null) {
                this.controller.preLiveSwitchCameraButton.animate().rotationBy(-180.0f).start();
            }
            // Runs before the preference, log name and button updates below, which all read
            // isFrontCamera afterwards.
            QuickCaptureController.onCameraFacingChanged(this.controller, bjVar);
            AnalyticsPrefs.getInstance().setPreferFrontCamera(this.controller.isFrontCamera());
            QuickCaptureController.getSessionLog(this.controller).cameraFacingName = this.controller.isFrontCamera() ? "front" : "back";
            QuickCaptureController.updateSwitchCameraButton(this.controller);
            QuickCaptureController.updateFlashButton(this.controller);
            QuickCaptureController.refreshCaptureState(this.controller);
            CaptureOverlayController overlayController = QuickCaptureController.getSessionLog(this.controller).overlayController;
            // A hidden overlay is not refreshed.
            if (overlayController.isShowing()) {
                overlayController.overlayView.refresh();
            }
        }
    }

    @Override
    public final void onError(Exception exception) {
        CameraAnalytics.logCameraSwitch(false);
        QuickCaptureController.updateSwitchCameraButton(this.controller);
    }
}
