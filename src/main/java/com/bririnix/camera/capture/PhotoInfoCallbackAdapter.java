package com.bririnix.camera.capture;

import com.facebook.igoptic.Callback;
import com.facebook.optic.dg;

final class PhotoInfoCallbackAdapter implements Callback {
  final PreviewCaptureController controller;
  final ResultCallback callback;

  PhotoInfoCallbackAdapter(PreviewCaptureController o, ResultCallback n) {
    this.controller = o;
    this.callback = n;
  }

  @Override
  public final void onError(Exception exc) {
    this.callback.onError(exc);
  }

  @Override
  public final void onSuccess(Object result) {
    dg photoInfo = (dg) result;
    // The caller gets a new dg with the same size, path, rotation and facing, not the
    // library's instance.
    this.callback.onResult(
        new dg(photoInfo.a, photoInfo.b, photoInfo.c, photoInfo.d, photoInfo.e));
  }
}
