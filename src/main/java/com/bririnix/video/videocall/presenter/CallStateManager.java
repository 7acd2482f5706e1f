package com.bririnix.video.videocall.presenter;

import com.bririnix.video.videocall.controller.VideoCallController;
import com.bririnix.video.videocall.model.VideoCallConfig;
import com.bririnix.video.videocall.model.VideoCallConfigBuilder;
import com.bririnix.video.videocall.view.CallControlsOverlay;
import com.dalnera.experiments.AccessExperiments;

/**
 * Holds the immutable UI config. Every change rebuilds it through the builder, stores it, and then
 * pushes it to the view.
 */
public final class CallStateManager
{
  /**
   * Presenter that registered itself with this manager
   */
  public CallPresenter presenter;

  /**
   * Main video call controller
   */
  public final VideoCallController controller;

  /**
   * Call controls view
   */
  public final CallControlsOverlay callView;

  /**
   * Active user interface configuration
   */
  public VideoCallConfig callConfig;

  /**
   * Creates a new call state manager
   * @param callView UI display to update based on viewer interaction
   * @param controller reference to main video call controller to use
   */
  public CallStateManager(CallControlsOverlay callView, VideoCallController controller)
  {
    this(callView, controller, createConfig());
  }

  /**
   * Defines default UI configuration
   */
  private static VideoCallConfig createConfig()
  {
    VideoCallConfigBuilder builder = new VideoCallConfigBuilder();
    builder.micEnabled = true;
    builder.cameraEnabled = true;
    builder.minimized = false;
    builder.cameraSwitchEnabled = true;
    builder.inCall = true;

    // The experiment flag is read once, when the default config is built; later flag changes do
    // not affect it.
    if (AccessExperiments.videoCallMinimizeEnabled.get().booleanValue()) {
      builder.minimizeEnabled = true;
    } else {
      builder.minimizeEnabled = false;
    }


    return builder.build();
  }

  /**
   * Builds a new call state manager which is tied to the controls view
   */
  private CallStateManager(CallControlsOverlay callView, VideoCallController controller,
                         VideoCallConfig callConfig)
  {
    this.callView = callView;
    this.controller = controller;
    this.callConfig = callConfig;
    // Wires the view and the controller back to this manager, and renders the initial state
    // immediately.
    this.callView.controller = this;
    this.callView.applyState(this.callConfig);
    this.controller.viewController = this;
  }

  /**
   * Marks the UI as in a call if it is not already
   */
  public final void resumeCall()
  {
    // Clears ended as well as setting inCall. This is a no-op when already in a call, so the view
    // is not redrawn.
    if (!callConfig.inCall) {
      VideoCallConfigBuilder builder = new VideoCallConfigBuilder(callConfig);
      builder.ended = false;
      builder.inCall = true;
      callConfig = builder.build();
      callView.applyState(callConfig);
    }
  }

  /**
   * Marks the UI as no longer in a call if it is still in one
   */
  public final void pauseCall()
  {
    // Leaves the ended flag untouched. This is a no-op when not in a call.
    if (callConfig.inCall) {
      VideoCallConfigBuilder builder = new VideoCallConfigBuilder(callConfig);
      builder.inCall = false;
      callConfig = builder.build();
      callView.applyState(callConfig);
    }
  }
}
