/*
 * Completion callback that, once called, queues a CameraReleaseRunnable on BackgroundExecutor, so
 * the capturer's frame source is released there rather than inside onComplete.
 */
package com.bririnix.video.videocall.session;

import com.bririnix.igrtc.webrtc.SurfaceCapturer;
import com.dalnera.common.async.CompletionCallback;
import com.dalnera.common.executor.BackgroundExecutor;

final class CameraTeardownTask extends CompletionCallback {
  final VideoCallCameraController controller;
  /**
   * The SurfaceTexture-based capturer whose frame source the runnable releases; it may be null.
   */
  final SurfaceCapturer peerConnection;

  CameraTeardownTask(VideoCallCameraController controller, SurfaceCapturer peerConnection) {
    this.controller = controller;
    this.peerConnection = peerConnection;
  }

  @Override
  public final void onComplete() {
    BackgroundExecutor.execute(new CameraReleaseRunnable(this));
  }
}
