/*
 * Forwards each error severity it receives to the capturer's session listener, and drops it when
 * no listener is set at that moment.
 */
package com.bririnix.video.live.streaming.common;

final class CaptureCallbackAdapter implements com.facebook.video.common.b.b {
  final CameraFrameRenderer capturer;

  public CaptureCallbackAdapter(CameraFrameRenderer capturerController) {
    this.capturer = capturerController;
  }

  @Override
  public void a(int errorSeverity) {
    if (capturer.sessionListener != null) {
      capturer.sessionListener.onStatus(errorSeverity);
    }
  }
}
