package com.bririnix.camera.capture;

import com.facebook.igoptic.Callback;
import com.facebook.optic.PhotoInfo;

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
    PhotoInfo photoInfo = (PhotoInfo) result;
    // The caller gets a new PhotoInfo with the same path, size, rotation and timestamp, not the
    // library's instance.
    this.callback.onResult(
        new PhotoInfo(photoInfo.path, photoInfo.width, photoInfo.height, photoInfo.rotation, photoInfo.timestamp));
  }
}
