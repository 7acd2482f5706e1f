/*
 * Forwards an error, or the result cast to Void, to a ResultCallback that may be null; when the
 * callback is null, both outcomes are dropped.
 */
package com.bririnix.camera.capture;

import com.facebook.optic.cz;

final class OptionalVoidCallback extends cz {
  final OpticCameraController controller;
  final ResultCallback callback;

  OptionalVoidCallback(OpticCameraController o, ResultCallback n) {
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
    Void v = (Void) result;
    if (this.callback != null) {
      this.callback.onResult(v);
    }
  }
}
