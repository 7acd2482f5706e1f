/*
 * Ends a takePicture request. On either outcome it clears the controller's capturing flag before
 * calling back, so isCapturing already reads false inside the callback.
 */
package com.bririnix.camera.capture;

import com.facebook.igoptic.CaptureMetadata;
import com.facebook.igoptic.PairCallback;

final class PhotoCallbackAdapter implements PairCallback {
  final PreviewCaptureController controller;
  final PairResultCallback callback;

  PhotoCallbackAdapter(PreviewCaptureController controller, PairResultCallback callback) {
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final void onError(Exception exc) {
    this.controller.capturing = false;
    this.callback.onError(exc);
  }

  @Override
  public final void onSuccess(Object first, Object second) {
    byte[] jpeg = (byte[]) first;
    CaptureMetadata metadata = (CaptureMetadata) second;
    this.controller.capturing = false;
    // Success hands over the image bytes together with a PreviewCropper built from the capture
    // metadata.
    this.callback.onResult(jpeg, new PreviewCropper(metadata));
  }
}
