package com.bririnix.camera.capture;

import com.facebook.igoptic.Callback;
import com.facebook.optic.bj;

final class FacingCallbackAdapter implements Callback {
  final PreviewCaptureController controller;
  final ResultCallback callback;

  FacingCallbackAdapter(PreviewCaptureController o, ResultCallback n) {
    this.controller = o;
    this.callback = n;
  }

  @Override
  public final void onError(Exception exc) {
    this.callback.onError(exc);
  }

  @Override
  public final void onSuccess(Object result) {
    // Rebuilds the facing through bj.a from its id c. A null result would throw
    // NullPointerException here.
    this.callback.onResult(bj.a(((bj) result).c));
  }
}
