/*
 * Casts an igoptic Callback result to String for a ResultCallback, used for the camera id and the
 * recorded video path. Errors pass through, and the callback must be non-null.
 */
package com.bririnix.camera.capture;

import com.facebook.igoptic.Callback;

final class StringCallbackAdapter implements Callback {
  final PreviewCaptureController controller;
  final ResultCallback callback;

  StringCallbackAdapter(PreviewCaptureController o, ResultCallback n) {
    this.controller = o;
    this.callback = n;
  }

  @Override
  public final void onError(Exception e2) {
    this.callback.onError(e2);
  }

  @Override
  public final void onSuccess(Object n) {
    String text = (String) n;
    this.callback.onResult(text);
  }
}
