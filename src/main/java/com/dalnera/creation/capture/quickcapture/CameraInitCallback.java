/*
 * Camera initialisation listener that records the outcome in the session log and, on success,
 * registers a one-shot preview callback and loads the supported flash modes. Both outcomes are
 * ignored once the controller is no longer active.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.analytics.CameraAnalytics;
import com.bririnix.camera.capture.CameraInitialisedListener;
import com.dalnera.common.errorreporting.ErrorLogger;

import java.util.Arrays;

final class CameraInitCallback implements CameraInitialisedListener {
    final QuickCaptureController controller;

    CameraInitCallback(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onInitialised() {
        if (this.controller.isActive) {
            // The facing name is recorded before the init flag, from the controller's current
            // front or back state.
            QuickCaptureController.getSessionLog(this.controller).cameraFacingName = this.controller.isFrontCamera() ? "front" : "back";
            QuickCaptureController.getSessionLog(this.controller).setCameraInitialized(true);
            if (this.controller.initListener != null) {
            }
            // The successful-init analytics event is logged by ReadyPictureCallback on the first
            // preview frame, not here.
            this.controller.camera.addPreviewCallback(new ReadyPictureCallback(this));
            this.controller.camera.loadSupportedFlashModes(new FlashModesCallback(this));
        }
    }

    @Override
    public final void onError(Exception exception) {
        if (this.controller.isActive) {
            CameraAnalytics.logCameraInit(false);
            if (this.controller.initListener != null) {
            }
            QuickCaptureController.getSessionLog(this.controller).setCameraInitialized(false);
            // The stack trace is reported only when an exception was passed; a null error still
            // marks the init as failed.
            if (exception != null) {
                ErrorLogger.getInstance().report("camera initialization failure", Arrays.deepToString(exception.getStackTrace()), false, 1000);
            }
        }
    }
}
