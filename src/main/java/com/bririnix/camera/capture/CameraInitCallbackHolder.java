/*
 * Pairs a controller with a camera-ready listener; notifyInitialised calls the listener's
 * onInitialised and does nothing when the listener is null.
 */
package com.bririnix.camera.capture;

public final class CameraInitCallbackHolder {
  public final CameraInitialisedListener listener;
  final PreviewCaptureController controller;

  CameraInitCallbackHolder(PreviewCaptureController o, CameraInitialisedListener listener) {
    this.controller = o;
    this.listener = listener;
  }

  public final void notifyInitialised() {
    if (this.listener != null) {
      this.listener.onInitialised();
    }
  }
}
