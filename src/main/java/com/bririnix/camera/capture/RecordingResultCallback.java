/*
 * Adapts Optic's dg result for startVideoRecording and takePhotoToPath: on success it builds a new
 * dg from the five fields a to e, so the caller gets a separate object, and errors pass through
 * unchanged.
 */
package com.bririnix.camera.capture;

import com.facebook.optic.cz;
import com.facebook.optic.dg;

final class RecordingResultCallback extends cz {
  final CameraPreviewController controller;
  final ResultCallback callback;

  RecordingResultCallback(CameraPreviewController controller, ResultCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final void a(Object item) {
    dg  dgItem = (dg) item;
    dg modifiedDg =
        new dg(dgItem.a, dgItem.b, dgItem.c, dgItem.d, dgItem.e);
    callback.onResult(modifiedDg);
  }

  @Override
  public final void a(Exception exception) {
    callback.onError(exception);
  }
}
