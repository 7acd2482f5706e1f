package com.bririnix.camera.capture;

import android.hardware.Camera;

import com.facebook.optic.CameraCallback;

/**
 * Notifies the controller of the preview size change before passing the size on. callback must be
 * non-null.
 */
final class PreviewSizeCallback extends CameraCallback {
  final OpticCameraController controller;
  final ResultCallback2 callback;

  PreviewSizeCallback(OpticCameraController o, ResultCallback2 n) {
    this.controller = o;
    this.callback = n;
  }

  @Override
  public final void onError(Exception e2) {
    this.callback.onError(e2);
  }

  @Override
  public final void onSuccess(Object n) {
    Camera.Size size = (Camera.Size) n;
    this.controller.onPreviewSizeChanged();
    this.callback.onSuccess(size);
  }
}
