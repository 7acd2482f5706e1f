/*
 * Holds the preview-frame listener that setPreviewFrameCallback places on the preview view, even a
 * null one.
 */
package com.bririnix.camera.capture;

public final class PreviewFrameCallbackHolder {
  public final ActionListener callback;
  final PreviewCaptureController controller;

  PreviewFrameCallbackHolder(PreviewCaptureController o, ActionListener n) {
    this.controller = o;
    this.callback = n;
  }
}
