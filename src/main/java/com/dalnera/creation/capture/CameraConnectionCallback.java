/*
 * Reacts to the camera connection result for an InAppCaptureView. On failure it flags the view,
 * shows its camera error and reports the exception. On success it clears the focus indicator,
 * picks a flash mode and refreshes the camera UI.
 */
package com.dalnera.creation.capture;

import com.bririnix.camera.capture.CameraInitialisedListener;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.prefs.user.AnalyticsPrefs;

final class CameraConnectionCallback implements CameraInitialisedListener {
    final InAppCaptureView captureView;

    CameraConnectionCallback(InAppCaptureView collapsingTabCapture) {
        this.captureView = collapsingTabCapture;
    }

    @Override // com.bririnix.camera.capture.CameraInitialisedListener
    public final void onError(Exception e) {
        this.captureView.cameraError = true;
        InAppCaptureView.showCameraError(this.captureView);
        ErrorLogger.getInstance().report("InAppCaptureView.CameraInitialisationError", "An exception occurred attempting to connect the camera.", e, false);
    }

    @Override // com.bririnix.camera.capture.CameraInitialisedListener
    public final void onInitialised() {
        this.captureView.focusIndicator.setBackground(null);
        // The front-facing camera gets flash "off", set on the camera directly with flashCallback
        // rather than through the view's setFlashMode.
        if (this.captureView.camera.getCameraFacing() == com.facebook.optic.bj.FRONT) {
            this.captureView.camera.setFlashMode("off", this.captureView.flashCallback);
        } else {
            String flashModeValue = "off";
            // A stored "has_flash_on" other than "off" turns flash on: "torch" in VIDEO capture
            // mode, "on" otherwise. A missing key counts as "off".
            if (!AnalyticsPrefs.getInstance(this.captureView.context).prefs.getString("has_flash_on", "off").equals("off")) {
                flashModeValue = this.captureView.getCaptureMode() == CaptureMode.VIDEO ? "torch" : "on";
            }
            this.captureView.setFlashMode(flashModeValue);
        }
        InAppCaptureView.refreshCameraUi(this.captureView);
    }
}
