/*
 * Adapts an Optic cz to a ResultCallback that only needs completion: the success value is dropped
 * in favour of onResult(null), and errors are passed on unchanged.
 */
package com.bririnix.camera.capture;

import com.facebook.optic.cz;

final class NullResultCallback extends cz {
  final CameraPreviewController controller;
  final ResultCallback callback;

  NullResultCallback(CameraPreviewController controller, ResultCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final void a(Object item) {
    callback.onResult(null);
  }

  @Override
  public final void a(Exception exception) {
    callback.onError(exception);
  }
}
