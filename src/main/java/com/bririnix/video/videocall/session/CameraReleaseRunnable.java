/*
 * Background step of camera teardown: it stops and disposes the capturer's frame source, then
 * nulls the reference so that a repeated run finds nothing to release.
 */
package com.bririnix.video.videocall.session;

import com.bririnix.igrtc.webrtc.SurfaceCapturer;

final class CameraReleaseRunnable implements Runnable {
  final CameraTeardownTask teardownTask;

  CameraReleaseRunnable(CameraTeardownTask teardownTask) {
    this.teardownTask = teardownTask;
  }

  @Override
  public final void run() {
    // A null capturer is allowed and leaves nothing to do.
    if (teardownTask.peerConnection != null) {
      SurfaceCapturer surfaceCapturer = teardownTask.peerConnection;
      if (surfaceCapturer.frameSource != null) {
        surfaceCapturer.frameSource.stopCapture();
        surfaceCapturer.frameSource.dispose();
        surfaceCapturer.frameSource = null;
      }
    }
  }
}
