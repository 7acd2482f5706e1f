/*
 * Applies the result of a camera switch. The FrameSize's frontFacing flag drives a half-turn of
 * the switch button, the button's accessibility description, and the call's recorded camera
 * facing. Nothing happens when there is no call session, and failures are ignored.
 */
package com.bririnix.video.videocall.session;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.video.live.camera.FrameSize;
import com.bririnix.video.videocall.analytics.CameraFacing;
import com.bririnix.video.videocall.controller.CallControllerRef;
import com.bririnix.video.videocall.presenter.CallStateManager;
import com.bririnix.video.videocall.view.CallControlsOverlay;
import com.dalnera.common.callback.ResultCallback;

final class CameraSwitchCallback extends ResultCallback {
  final VideoCallCameraController controller;

  CameraSwitchCallback(VideoCallCameraController controller) {
    this.controller = controller;
  }

  @Override
  public final void onSuccess(final Object response) {
    FrameSize frameSize = (FrameSize) response;
    if (this.controller.session != null) {
      final CallControllerRef callControllerRef = controller.session;
      boolean isFrontFacing = frameSize.frontFacing;
      if (callControllerRef.controller.viewController != null) {
        CallStateManager manager = callControllerRef.controller.viewController;
        // Each switch adds -180 degrees, so two switches bring the button to -360 and it looks
        // upright again.
        manager.callView.cameraSwitchButton.animate().rotationBy(-180.0f).start();
        CallControlsOverlay callControlsOverlay = manager.callView;
        Context context = callControlsOverlay.cameraSwitchButton.getContext();
        // The description names the camera a tap would switch to: front active offers the back
        // camera, and back active offers the front.
        int i = isFrontFacing ? R.string.switch_back_camera : R.string.switch_front_camera;
        callControlsOverlay.cameraSwitchButton.setContentDescription(context.getString(i));
      }
      // The recorded facing is updated even when no view controller is attached.
      callControllerRef.controller.callState.mediaState.cameraFacing =
          isFrontFacing ? CameraFacing.FRONT : CameraFacing.BACK;
    }
  }

  @Override
  public final void onFailure(Exception exception) {
  }
}
