package com.bririnix.camera.capture;

import android.util.Log;

import com.facebook.optic.CameraCallback;
import com.facebook.optic.CameraFacing;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.experiments.AccessExperiments;

/**
 * Sets face detection once support is known: off for the back camera, and on for other cameras
 * only when the experiment flag is set.
 */
final class FaceDetectionCheckCallback extends CameraCallback {
  final OpticCameraController controller;

  FaceDetectionCheckCallback(OpticCameraController o) {
    this.controller = o;
  }

  @Override
  public final void onError(Exception exception) {
    // Failure is logged and reported without crashing, and the setting is left as it was.
    Log.e(OpticCameraController.TAG, "failed to check for face detection support", exception);
    ErrorLogger.getInstance().report(OpticCameraController.TAG, "failed to check for face detection support",
        exception, false);
  }

  @Override
  public final void onSuccess(Object support) {
    if (((Boolean) support).booleanValue()) {
      // Without support, or with the flag off for a non-back camera, the setting is left
      // untouched.
      if (CameraFacing.BACK.equals(this.controller.getOpticCamera().getCameraFacing())) {
        this.controller.getOpticCamera().setFaceDetectionEnabled(false);
      } else if (AccessExperiments.opticFfcFaceDetectionEnabled.getValue().booleanValue()) {
        this.controller.getOpticCamera().setFaceDetectionEnabled(true);
      }
    }
  }
}
