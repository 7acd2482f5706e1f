/*
 * Forwards an igoptic Callback outcome to a ResultCallback that may be null. Success always
 * reports null, whatever the result object was. With a null callback, both outcomes are dropped.
 */
package com.bririnix.camera.capture;

import com.facebook.igoptic.Callback;

final class NullableVoidCallbackAdapter implements Callback {
  final PreviewCaptureController controller;
  final ResultCallback callback;

  NullableVoidCallbackAdapter(PreviewCaptureController controller, ResultCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final void onError(Exception exc) {
    if (this.callback != null) {
      this.callback.onError(exc);
    }
  }

  @Override
  public final void onSuccess(Object result) {
    if (this.callback != null) {
      this.callback.onResult(null);
    }
  }
}
