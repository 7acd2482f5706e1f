package com.bririnix.camera.capture;

import com.facebook.igoptic.Callback;
import com.facebook.optic.CameraFacing;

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
    // Rebuilds the facing through CameraFacing.fromId from its id. A null result would throw
    // NullPointerException here.
    this.callback.onResult(CameraFacing.fromId(((CameraFacing) result).id));
  }
}
