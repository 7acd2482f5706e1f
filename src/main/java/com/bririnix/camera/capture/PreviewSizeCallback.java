/*
 * Hands a Camera.Size or an error to a CameraOpenResultCallback, calling the controller's
 * onPreviewSizeChanged first on success. The callback is required, since a null one throws after
 * the controller has been told.
 */
package com.bririnix.camera.capture;

import android.hardware.Camera;

import com.facebook.optic.cz;

final class PreviewSizeCallback extends cz {
  final OpticCameraController controller;
  final CameraOpenResultCallback callback;

  PreviewSizeCallback(OpticCameraController o, CameraOpenResultCallback n) {
    this.controller = o;
    this.callback = n;
  }

  @Override
  public final void a(Exception e2) {
    this.callback.onError(e2);
  }

  @Override
  public final void a(Object n) {
    Camera.Size size = (Camera.Size) n;
    this.controller.onPreviewSizeChanged();
    this.callback.onSuccess(size);
  }
}
