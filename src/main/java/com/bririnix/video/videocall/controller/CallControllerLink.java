package com.bririnix.video.videocall.controller;

/**
 * Link from the video call session back to its controller
 */
public final class CallControllerLink
{
  /**
   * Parent controller instance
   */
  public final VideoCallController controller;

  /**
   * Builds a new link using the specified parent controller
   * @param controller the video call controller this link points to
   */
  CallControllerLink(VideoCallController controller)
  {
    // Stores the controller only; the controller's constructor hands this link to the call
    // session's error handler.
    this.controller = controller;
  }
}
