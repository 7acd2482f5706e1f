package com.bririnix.video.videocall.presenter;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.util.Pair;
import android.view.Surface;
import android.view.View;

import com.bririnix.video.live.streaming.common.IgLiveCameraCapturer;
import com.bririnix.video.live.streaming.common.CameraFrameRenderer;
import com.bririnix.video.videocall.controller.VideoCallController;
import com.bririnix.video.videocall.session.CameraOpenCallback;
import com.bririnix.video.videocall.session.VideoCallCameraController;
import com.dalnera.ui.texture.SurfaceListener;

/**
 * Defines actions to be taken when surface state changes for local renderer view
 */
final class CallSurfaceListener implements SurfaceListener
{
  /**
   * Call participants model which renderer belongs to
   */
  final CallParticipantsManager owner;

  /**
   * Builds an object used to alter call when local surface state changes
   */
  CallSurfaceListener(CallParticipantsManager participants)
  {
    owner = participants;
  }

  /**
   * Stops the camera and pauses video when the local surface is no longer available
   */
  @Override
  public final void onSurfaceDestroyed()
  {
    // The controller is null until CallPresenter sets it, and surface events before then are
    // ignored.
    if (owner.controller != null) {
      VideoCallController controller = owner.controller;
      controller.videoSession.stop();
      // Video is paused after the camera stops, so the call stops sending local frames.
      controller.callState.getCall().setVideoPaused(true);
    }
  }

  /**
   * Starts the camera (once) and resumes video when the local surface becomes available
   */
  @Override
  public final void onSurfaceAvailable(Surface surface, int width, int height)
  {
    Integer.valueOf(width);
    Integer.valueOf(height);
    if (owner.controller != null) {
      VideoCallController controller = owner.controller;
      View localView = owner.localView;
      VideoCallCameraController cameraController = controller.videoSession;
      // One-time camera setup guarded by isStarted. Each resource is created only if missing,
      // so existing ones are reused.
      if (!cameraController.isStarted) {
        cameraController.isSending = true;
        if (cameraController.cameraCapturer == null) {
          cameraController.cameraCapturer = new IgLiveCameraCapturer(cameraController.cameraManager, null);
        }
        if (cameraController.renderThread == null) {
          // The thread is started before its looper is taken; the handler and renderer share that
          // looper.
          cameraController.renderThread = new HandlerThread("Video Call Streaming Handler Thread");
          cameraController.renderThread.start();
          cameraController.renderHandler = new Handler(cameraController.renderThread.getLooper());
        }
        if (cameraController.frameSink == null) {
          cameraController.frameSink = new CameraFrameRenderer(cameraController.renderThread.getLooper());
        }
        // The preview view must be set before the renderer starts and the camera opens.
        cameraController.cameraCapturer.previewView = localView;
        cameraController.frameSink.attachSurface(surface, new CameraOpenCallback(cameraController));
        cameraController.isStarted = true;
      }
      // Runs on every availability, not only the first, so size changes update the preview and
      // unpause video.
      cameraController.previewSize = new Pair<>(width, height);
      cameraController.updateFrameSize();
      controller.callState.getCall().setVideoPaused(false);
    }
  }
}
