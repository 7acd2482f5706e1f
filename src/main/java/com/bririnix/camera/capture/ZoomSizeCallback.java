package com.bririnix.camera.capture;

import android.hardware.Camera;

import com.facebook.optic.CameraCallback;

/**
 * Relays a new preview size after letting the controller react to the change. callback must be
 * non-null.
 */
final class ZoomSizeCallback extends CameraCallback {
  final OpticCameraController controller;
  final ResultCallback2 callback;

  ZoomSizeCallback(OpticCameraController o, ResultCallback2 n) {
    this.controller = o;
    this.callback = n;
  }

  @Override
  public final void onError(Exception e2) {
    this.callback.onError(e2);
  }

  @Override
  public final void onSuccess(Object s) {
    Camera.Size size = (Camera.Size) s;
    this.controller.onPreviewSizeChanged();
    this.callback.onSuccess(size);
  }
}
