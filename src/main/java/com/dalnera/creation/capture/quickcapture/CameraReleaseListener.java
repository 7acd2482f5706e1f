/*
 * One-shot state listener installed by a matching PictureTakenCallback result: on the next camera
 * state change it clears the camera's state listener and logs a successful capture for the
 * controller's analytics module.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.analytics.CameraAnalytics;
import com.bririnix.camera.capture.StateListener;

final class CameraReleaseListener implements StateListener {
    final PictureTakenCallback pictureTakenCallback;

    CameraReleaseListener(PictureTakenCallback pictureTakenCallback) {
        this.pictureTakenCallback = pictureTakenCallback;
    }

    @Override
    public final void onStateChanged() {
        // The camera may be gone by then; logging still happens.
        if (this.pictureTakenCallback.controller.camera != null) {
            this.pictureTakenCallback.controller.camera.setStateListener((StateListener) null);
        }
        CameraAnalytics.logCaptureResult("camera", QuickCaptureController.getAnalyticsModule(this.pictureTakenCallback.controller), true);
    }
}
