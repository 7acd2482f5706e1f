/*
 * Holds a preview-stopped listener; setPreviewStoppedListener only creates it for a non-null
 * listener.
 */
package com.bririnix.camera.capture;

public final class PreviewStoppedCallbackHolder {
  public final StateListener listener;
  final PreviewCaptureController controller;

  PreviewStoppedCallbackHolder(PreviewCaptureController o, StateListener n) {
    this.controller = o;
    this.listener = n;
  }
}
