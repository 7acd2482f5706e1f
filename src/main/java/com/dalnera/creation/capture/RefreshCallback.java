/*
 * Refreshes the capture view's camera UI on both success and error, ignoring the result value and
 * the exception.
 */
package com.dalnera.creation.capture;

import com.bririnix.camera.capture.ResultCallback;

final class RefreshCallback implements ResultCallback {
    final InAppCaptureView captureView;

    RefreshCallback(InAppCaptureView collapsingTabCapture) {
        this.captureView = collapsingTabCapture;
    }

    @Override // com.bririnix.camera.capture.ResultCallback
    public final void onError(Exception e) {
        InAppCaptureView.refreshCameraUi(this.captureView);
    }

    @Override // com.bririnix.camera.capture.ResultCallback
    public final void onResult(Object result) {
        InAppCaptureView.refreshCameraUi(this.captureView);
    }
}
