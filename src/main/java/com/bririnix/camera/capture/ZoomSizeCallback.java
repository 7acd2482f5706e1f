/*
 * Works like PreviewSizeCallback: a Camera.Size success first triggers the controller's
 * onPreviewSizeChanged and then reaches the CameraOpenResultCallback. Errors go straight to it,
 * and a null callback throws.
 */
package com.bririnix.camera.capture;

import android.hardware.Camera;

import com.facebook.optic.cz;

final class ZoomSizeCallback extends cz {
  final OpticCameraController controller;
  final CameraOpenResultCallback callback;

  ZoomSizeCallback(OpticCameraController o, CameraOpenResultCallback n) {
    this.controller = o;
    this.callback = n;
  }

  @Override
  public final void a(Exception e2) {
    this.callback.onError(e2);
  }

  @Override
  public final void a(Object s) {
    Camera.Size size = (Camera.Size) s;
    this.controller.onPreviewSizeChanged();
    this.callback.onSuccess(size);
  }
}
