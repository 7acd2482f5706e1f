/*
 * Hands a capture outcome back to its camera session. If the session has moved on or was
 * cancelled, the result is released. A successful result is stored on the session and, while the
 * camera is open, wrapped in a new frame callback. A failed capture finishes the session.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.creation.capture.result.CaptureResult;

final class CaptureResultRunnable implements Runnable {
    final CaptureCallback callback;
    final boolean success;
    final CaptureResult result;

    CaptureResultRunnable(CaptureCallback callback, boolean success, CaptureResult result) {
        this.callback = callback;
        this.success = success;
        this.result = result;
    }

    @Override
    public final void run() {
        // A session id different from the one the callback was made with means the callback
        // belongs to an earlier session, so the result is released here instead of being stored.
        if (!this.callback.sessionId.equals(this.callback.session.sessionId) || this.callback.session.cancelled) {
            if (this.result != null) {
                this.result.release();
            }
        } else if (this.success) {
            this.callback.session.captureResult = this.result;
            CameraSession cameraSession = this.callback.session;
            if (cameraSession.camera.isOpen()) {
                // The config reads captureResult from the session after it was set just above, so
                // it carries this run's result along with the session's size, facing and rotation
                // fields.
                CaptureConfig build = new CaptureConfig(cameraSession.sessionId, cameraSession.captureResult, cameraSession.previewSize, cameraSession.frontFacing, cameraSession.frameRotation, cameraSession.width, cameraSession.height);
                cameraSession.frameCallback = new CaptureControllerHolder(cameraSession, build);
                cameraSession.camera.setFrameCallback(cameraSession.frameCallback);
            }
        } else {
            // On failure nothing is stored, and the session is finished with false.
            this.callback.session.finish(false);
        }
    }
}
