/*
 * Result callback for the camera-open step. While the controller is still sending, it takes the
 * SurfaceTexture result, starts the controller's camera capturer on it, and chains a
 * CameraOpenHandler to receive the frame size.
 */
package com.bririnix.video.videocall.session;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.bririnix.video.live.streaming.common.IgLiveCameraCapturer;
import com.dalnera.common.callback.ResultCallback;

public final class CameraOpenCallback extends ResultCallback {
  final VideoCallCameraController controller;

  public CameraOpenCallback(VideoCallCameraController controller) {
    this.controller = controller;
  }

  @Override
  public final void onSuccess(final Object response) {
    SurfaceTexture surfaceTexture = (SurfaceTexture) response;
    // If isSending has been cleared in the meantime, the texture is ignored and capture never
    // starts.
    if (this.controller.isSending) {
      VideoCallCameraController cameraController = controller;
      Context context = controller.appContext;
      IgLiveCameraCapturer igLiveCameraCapturer = cameraController.cameraCapturer;
      // A missing capturer fails loudly here instead of being skipped.
      if (igLiveCameraCapturer == null) {
        throw new NullPointerException();
      }
      igLiveCameraCapturer.startCapture(context, surfaceTexture,
          720, 720, true, new CameraOpenHandler(cameraController));
    }
  }
}
