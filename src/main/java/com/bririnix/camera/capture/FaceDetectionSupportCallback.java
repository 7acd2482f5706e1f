/*
 * Receives the result of the support check that CameraPreviewController.updateFaceDetection
 * queues, and sets face detection on that controller's preview view from it.
 */
package com.bririnix.camera.capture;

import android.util.Log;

import com.facebook.optic.cz;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.experiments.AccessExperiments;

final class FaceDetectionSupportCallback extends cz {
    final CameraPreviewController controller;

    FaceDetectionSupportCallback(CameraPreviewController controller) {
        this.controller = controller;
    }

    @Override
    public final void a(Object item) {
        // When face detection is unsupported (false), nothing changes; an item that is null or not
        // a Boolean fails here.
        if ((Boolean) item) {
            // Face detection stays off for the back camera and is gated by an experiment otherwise.
            if (com.facebook.optic.bj.BACK.equals(controller.getCameraFacing())) {
                controller.previewView.setFaceDetectionEnabled(false);
            } else if (AccessExperiments.faceDetectionEnabled.get().booleanValue()) {
                controller.previewView.setFaceDetectionEnabled(true);
            }
        }
    }

    @Override
    public final void a(Exception e) {
        // The failure goes to logcat and to a soft report under the same tag and message; face
        // detection is left unchanged.
        Log.e(CameraPreviewController.TAG, "failed to check for face detection support", e);
        String tag = CameraPreviewController.TAG;
        ErrorLogger logger = ErrorLogger.getInstance();
        logger.softReport(tag, "failed to check for face detection support", e, false);
    }
}
