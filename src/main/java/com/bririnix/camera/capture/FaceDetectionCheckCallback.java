/*
 * Handles the answer to whether the camera supports face detection. A failure is logged and sent
 * to ErrorLogger under OpticCameraController.TAG. A true answer turns face detection off when the
 * camera's c() equals bj.BACK. For any other value it turns detection on, but only while the
 * opticFfcFaceDetectionEnabled experiment is set. A false answer changes nothing.
 */
package com.bririnix.camera.capture;

import android.util.Log;

import com.facebook.optic.cz;
import com.facebook.optic.bj;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.experiments.AccessExperiments;

final class FaceDetectionCheckCallback extends cz {
  final OpticCameraController controller;

  FaceDetectionCheckCallback(OpticCameraController controller) {
    this.controller = controller;
  }

  @Override
  public final void a(Exception exception) {
    Log.e(OpticCameraController.TAG, "failed to check for face detection support", exception);
    ErrorLogger.getInstance().report(OpticCameraController.TAG, "failed to check for face detection support",
        exception, false);
  }

  @Override
  public final void a(Object support) {
    // A null support value throws NullPointerException when it is unboxed.
    if (((Boolean) support).booleanValue()) {
      if (bj.BACK.equals(this.controller.getOpticCamera().c())) {
        this.controller.getOpticCamera().setFaceDetectionEnabled(false);
      } else if (AccessExperiments.opticFfcFaceDetectionEnabled.getValue().booleanValue()) {
        this.controller.getOpticCamera().setFaceDetectionEnabled(true);
      }
    }
  }
}
