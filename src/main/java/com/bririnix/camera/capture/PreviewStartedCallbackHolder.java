/*
 * Wraps a preview-started listener. notifyStarted calls it without a null check, which holds
 * because setPreviewStartedListener only builds this holder for a non-null listener.
 */
package com.bririnix.camera.capture;

import com.dalnera.creation.capture.quickcapture.PreviewStartedListener;

public final class PreviewStartedCallbackHolder {
  final PreviewStartedListener listener;
  final PreviewCaptureController controller;

  PreviewStartedCallbackHolder(PreviewCaptureController o,
      PreviewStartedListener n) {
    this.controller = o;
    this.listener = n;
  }

  public final void notifyStarted() {
    this.listener.onPreviewStarted();
  }
}
