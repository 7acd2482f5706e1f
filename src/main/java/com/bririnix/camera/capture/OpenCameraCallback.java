/*
 * Handles the result of opening the camera in queryCameraFacing, and so in switchCamera: on
 * success it updates face detection for the controller and reports the bj for the result's c
 * value; errors go straight to the caller.
 */
package com.bririnix.camera.capture;

import com.facebook.optic.cz;

final class OpenCameraCallback extends cz {
  final CameraPreviewController controller;
  final ResultCallback callback;

  OpenCameraCallback(CameraPreviewController controller, ResultCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final void a(Object item) {
    com.facebook.optic.bj position = (com.facebook.optic.bj) item;
    CameraPreviewController.updateFaceDetection(controller);
    callback.onResult(com.facebook.optic.bj.a(position.c));
  }

  @Override
  public final void a(Exception exception) {
    callback.onError(exception);
  }
}
