/*
 * Forwards an igoptic Callback result to a ResultCallback as a raw List and passes errors through.
 * The callback is not null-checked, so the caller must supply one.
 */
package com.bririnix.camera.capture;

import com.facebook.igoptic.Callback;

import java.util.List;

final class ListCallbackAdapter implements Callback {
  final PreviewCaptureController controller;
  final ResultCallback callback;

  ListCallbackAdapter(PreviewCaptureController o, ResultCallback n) {
    this.controller = o;
    this.callback = n;
  }

  @Override
  public final void onError(Exception e2) {
    this.callback.onError(e2);
  }

  @Override
  public final void onSuccess(Object n) {
    List list = (List) n;
    this.callback.onResult(list);
  }
}
