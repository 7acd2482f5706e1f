/*
 * Forwards a Camera.Size or an error to a ResultCallback that may be null.
 */
package com.bririnix.camera.capture;

import android.hardware.Camera;

import com.facebook.optic.cz;

final class OptionalSizeCallback extends cz {
  final OpticCameraController controller;
  final ResultCallback callback;

  OptionalSizeCallback(OpticCameraController o, ResultCallback n) {
    this.controller = o;
    this.callback = n;
  }

  @Override
  public final void a(Exception e2) {
    if (this.callback != null) {
      this.callback.onError(e2);
    }
  }

  @Override
  public final void a(Object result) {
    Camera.Size size = (Camera.Size) result;
    // The controller's onPreviewSizeChanged runs only when a callback is set; with a null callback
    // the new size is dropped unseen.
    if (this.callback != null) {
      this.controller.onPreviewSizeChanged();
      this.callback.onResult(size);
    }
  }
}
