/*
 * Camera open result handler: on success it stores the result as cameraInfo, which
 * PhotoSavedCallback reads when building a captured clip, sets the camera button to IDLE and
 * notifies the open listener. On failure it logs and signals the status indicator, without
 * checking whether the controller is active.
 */
package com.dalnera.creation.capture.quickcapture;

import com.facebook.optic.dg;
import com.bririnix.camera.analytics.CameraAnalytics;
import com.bririnix.camera.capture.ResultCallback;
import com.dalnera.ui.widget.camerabutton.CameraButtonState;

final class CameraOpenCallback implements ResultCallback {
    final QuickCaptureController controller;

    CameraOpenCallback(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onResult(Object result) {
        dg dgVar = (dg) result;
        CameraAnalytics.logCameraOpen(true);
        this.controller.cameraInfo = dgVar;
        this.controller.cameraButton.setState(CameraButtonState.IDLE);
        this.controller.cameraOpenListener.onCameraOpened();
    }

    @Override
    public final void onError(Exception exception) {
        CameraAnalytics.logCameraOpen(false);
        this.controller.statusIndicator.onFailure();
    }
}
