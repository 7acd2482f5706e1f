package com.bririnix.video.videocall.controller;

/**
 * Link from the camera controller back to the video call controller
 */
public final class CallControllerRef
{
  /**
   * Parent controller instance
   */
  public final VideoCallController controller;

  /**
   * Builds a new link using the specified parent controller
   * @param controller the video call controller this link points to
   */
  CallControllerRef(VideoCallController controller)
  {
    // Stores the controller only; joinCall and createCall assign this to the camera controller's
    // session field.
    this.controller = controller;
  }
}
