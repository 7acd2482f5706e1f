/*
 * Forwards the outcome of closing the camera from an igoptic Callback to a ResultCallback<Void>,
 * casting success to Void. The callback has no null check, so it must be set.
 */
package com.bririnix.camera.capture;

import com.facebook.igoptic.Callback;

final class CloseCallbackAdapter implements Callback {
  final PreviewCaptureController controller;
  final ResultCallback callback;

  CloseCallbackAdapter(PreviewCaptureController o, ResultCallback n) {
    this.controller = o;
    this.callback = n;
  }

  @Override
  public final void onError(Exception e2) {
    this.callback.onError(e2);
  }

  @Override
  public final void onSuccess(Object n) {
    Void v = (Void) n;
    this.callback.onResult(v);
  }
}
