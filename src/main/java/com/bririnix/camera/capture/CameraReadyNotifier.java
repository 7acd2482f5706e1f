/*
 * Wraps a CameraInitialisedListener so that, when notifyReady runs, face detection is first
 * updated for the controller and the listener, if any, then gets onInitialised.
 */
package com.bririnix.camera.capture;

public final class CameraReadyNotifier {
  final CameraPreviewController controller;
  public final CameraInitialisedListener callback;

  CameraReadyNotifier(CameraPreviewController controller, CameraInitialisedListener callback) {
    this.controller = controller;
    this.callback = callback;
  }

  public final void notifyReady() {
    CameraPreviewController.updateFaceDetection(controller);
    if (callback != null) {
      callback.onInitialised();
    }
  }
}
