/*
 * Second stage of opening the camera, which receives the capture's FrameSize. On success while the
 * controller is still sending, it records the size, sizes the renderer, updates the controller's
 * frame size, and marks the call controller's surface ready before trying to start streaming. On
 * failure it reports the exception and releases the controller's resources. Both paths clear
 * isSending, so any later result for the same attempt is ignored.
 */
package com.bririnix.video.videocall.session;

import com.bririnix.video.live.camera.FrameSize;
import com.bririnix.video.live.streaming.common.LiveStreamSurface;
import com.bririnix.video.videocall.controller.CallControllerRef;
import com.bririnix.video.videocall.controller.VideoCallController;
import com.dalnera.common.callback.ResultCallback;
import com.dalnera.common.errorreporting.ErrorLogger;

final class CameraOpenHandler extends ResultCallback {
  final VideoCallCameraController controller;

  CameraOpenHandler(VideoCallCameraController controller) {
    this.controller = controller;
  }

  @Override
  public final void onSuccess(final Object resolution) {
    FrameSize frameSize = (FrameSize) resolution;
    Integer.valueOf(frameSize.width);
    Integer.valueOf(frameSize.height);
    // Results are applied only while the open attempt is still live.
    if (this.controller.isSending) {
      VideoCallCameraController cameraController = this.controller;
      cameraController.resolution = frameSize;
      LiveStreamSurface renderer = cameraController.frameSink;
      if (renderer == null) {
        throw new NullPointerException();
      }
      renderer.setRenderSize(frameSize.surfaceWidth, frameSize.surfaceHeight);
      cameraController.updateFrameSize();
      if (cameraController.session != null) {
        CallControllerRef controllerRef = cameraController.session;
        // surfaceReady is set before maybeStartStreaming, so that call sees the surface as ready.
        controllerRef.controller.surfaceReady = true;
        VideoCallController.maybeStartStreaming(controllerRef.controller);
      }
      // Clearing the flag last ends this open attempt after all the updates above have been made.
      this.controller.isSending = false;
    }
  }

  @Override
  public final void onFailure(Exception exception) {
    if (this.controller.isSending) {
      ErrorLogger.getInstance().reportException("VideoCallCameraClient", "Exception in openCamera", exception, false);
      com.facebook.c.a.a.b("VideoCallCameraClient", "openCamera %s %s", "Exception in openCamera", exception.getMessage());
      this.controller.isSending = false;
      // isSending is cleared before releasing, so a late success for this attempt changes nothing.
      this.controller.releaseResources();
    }
  }
}
