/*
 * Calls InAppCaptureView.access$2100 on the capture view whether the camera operation succeeds or
 * fails. The result value and the exception are both ignored, so both outcomes take the same path.
 */
package com.dalnera.creation.capture;

import com.bririnix.camera.capture.ResultCallback;

final class CaptureResetCallback implements ResultCallback {
    final InAppCaptureView captureView;

    CaptureResetCallback(InAppCaptureView collapsingTabCapture) {
        this.captureView = collapsingTabCapture;
    }

    @Override // com.bririnix.camera.capture.ResultCallback
    public final void onError(Exception e) {
        InAppCaptureView.access$2100(this.captureView);
    }

    @Override // com.bririnix.camera.capture.ResultCallback
    public final void onResult(Object result) {
        InAppCaptureView.access$2100(this.captureView);
    }
}
