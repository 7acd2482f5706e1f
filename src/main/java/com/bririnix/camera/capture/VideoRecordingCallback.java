/*
 * Used by takePhotoToFile: it copies the five fields of Optic's dg result into a new dg before
 * handing it on, the same as RecordingResultCallback, and forwards errors unchanged.
 */
package com.bririnix.camera.capture;

import com.facebook.optic.cz;
import com.facebook.optic.dg;

final class VideoRecordingCallback extends cz {
  final CameraPreviewController controller;
  final ResultCallback callback;

  VideoRecordingCallback(CameraPreviewController controller, ResultCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final void a(Object item) {
    dg result = (dg) item;
    dg modifiedResult =
         new dg(result.a, result.b, result.c, result.d, result.e);
    callback.onResult(modifiedResult);
  }

  @Override
  public final void a(Exception exception) {
    callback.onError(exception);
  }
}
